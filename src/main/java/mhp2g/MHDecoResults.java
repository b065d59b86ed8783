/*
 * Counts the decorations of one search result by name, in the order each name first appears, for
 * the decoration table.
 */
package mhp2g;

import java.util.LinkedHashMap;

import parser.AEquip;

/**
 * 一件结果的装饰品: 名称 → 个数
 */
public class MHDecoResults extends LinkedHashMap<String, Integer> {

	private static final long serialVersionUID = 1L;

	public MHDecoResults(MHResult result) {
		for (AEquip tama : result.tama) {
			merge(tama.name, 1, Integer::sum);
		}
	}
}
