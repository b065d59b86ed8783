/*
 * Saves and restores the search status in the working folder's status.properties. saveStatus
 * writes the weapon type, the sex and the two rank numbers of a SearchParam as decimal strings in
 * UTF-8. loadStatus reads the same file back into an MHProperties. Callers must handle null, which
 * it returns when nothing was saved or reading failed.
 */
package util;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import mhp2g.SearchParam;

/**
 * 保存状态的读写 (工作文件夹的 status.properties)
 */
public class MHSave {

	public static final File STATUS_FILE = new File("status.properties");

	/**
	 * @return 保存的状态, 没有保存时为 null
	 */
	public static MHProperties loadStatus() {
		// A missing file means nothing has been saved yet.
		if (!STATUS_FILE.exists()) {
			return null;
		}
		MHProperties mhp = new MHProperties();
		try (Reader r = new FileReader(STATUS_FILE, StandardCharsets.UTF_8)) {
			mhp.load(r);
			return mhp;
		} catch (IOException e) {
			// A read error is treated like a missing file.
			return null;
		}
	}

	public static void saveStatus(SearchParam param) {
		MHProperties mhp = new MHProperties();
		mhp.setProperty("type", Integer.toString(param.type));
		mhp.setProperty("sex", Integer.toString(param.sex));
		mhp.setProperty("hunterRank", Integer.toString(param.hunterRank.rank));
		mhp.setProperty("villageRank", Integer.toString(param.villageRank.rank));
		// FileWriter replaces any earlier file; write errors are only printed, so the caller
		// carries on.
		try (Writer w = new FileWriter(STATUS_FILE, StandardCharsets.UTF_8)) {
			mhp.store(w, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
