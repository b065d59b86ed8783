/*
 * Holds the data every kind of equipment shares: a name, a slot count and skill points as {system
 * index, points} pairs, read through getPoint.
 */
package parser;

import util.Rank;

/**
 * 装备 (武器孔・防具・护石・装饰品) 的共通部分
 */
public abstract class AEquip {

	public String name = "";
	public int slot;
	/** {技能系统的指数, 点数} */
	public int[][] keis = new int[0][0];
	public int rare;
	public int ID;
	public Rank hunterRank = new Rank(0);
	public Rank villageRank = new Rank(0);

	/**
	 * Scans the pairs in order and returns the first match, or 0 when the system is absent.
	 */
	public int getPoint(int kei) {
		for (int[] k : keis) {
			if (k[0] == kei) {
				return k[1];
			}
		}
		return 0;
	}

	/**
	 * Returns false by default; subclasses override it (AnyCharm overrides isAny).
	 */
	public boolean isNull() {
		return false;
	}

	public boolean isAny() {
		return false;
	}

	/** 身系统复制 (-98) */
	public boolean isBaika() {
		for (int[] k : keis) {
			if (k[0] == -98) {
				return true;
			}
		}
		return false;
	}
}
