/*
 * Represents a nameless charm with given slots and skill points, built for the charm search.
 */
package util;

import parser.Charm;

/**
 * 护石搜索用: 只有孔数和技能, 没有名字的护石
 */
public class DummyCharm extends Charm {

	public DummyCharm(int slot, int[][] keis) {
		super(slot);
		this.name = "";
		setKeis(keis);
	}
}
