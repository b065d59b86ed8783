/*
 * Holds one rank number and converts it to and from combo-box indexes of the nine-entry rank name
 * lists.
 */
package util;

import javax.swing.JComboBox;

public class Rank {

	public static String[] hunterRankName = {"HR1", "HR2", "HR3", "HR4", "HR5", "HR6", "HR7", "HR8", "HR9"};
	public static String[] villageRankName = {"村1", "村2", "村3", "村4", "村5", "村6", "村7", "村8", "村9"};

	public int rank;

	public Rank(int rank) {
		this.rank = rank;
	}

	public int getHunterRankListIndex() {
		// Clamps into 0..8, e.g. rank 12 gives index 8 and rank -1 gives 0.
		return Math.max(0, Math.min(rank, hunterRankName.length - 1));
	}

	public int getVillageRankListIndex() {
		return Math.max(0, Math.min(rank, villageRankName.length - 1));
	}

	/**
	 * The selected index is taken as the rank as is, so an empty selection gives -1.
	 */
	public static Rank convertSearchListToHunterRank(JComboBox combo) {
		return new Rank(combo.getSelectedIndex());
	}

	public static Rank convertSearchListToVillageRank(JComboBox combo) {
		return new Rank(combo.getSelectedIndex());
	}
}
