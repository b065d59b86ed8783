/*
 * Text helpers plus the shift from exclusion-column index to part index.
 */
package util;

public class MHUtil {

	/**
	 * 全角英数字・記号・空白を半角に変換する
	 */
	public static String toHankaku(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			// The fullwidth block '！'..'～' lines up with ASCII '!'..'~' at an offset of 0xFEE0,
			// e.g. '１' U+FF11 becomes '1' U+0031.
			if (c >= '！' && c <= '～') {
				c -= 0xFEE0;
			} else if (c == '　') {
				c = ' ';
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public static String padRight(String s, char c, int n) {
		StringBuilder sb = new StringBuilder(s);
		// A string already n or longer is returned unchanged, never cut.
		while (sb.length() < n) {
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * 排除设置的列(头..脚, 护石, 装饰品)转换为部位; 没有武器列
	 */
	public static int convertJyogaiPosToBui(int j) {
		// Column 0 (head) becomes part 1, column 1 becomes part 2.
		return j + 1;
	}
}
