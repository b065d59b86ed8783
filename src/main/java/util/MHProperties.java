/*
 * Adds typed getters for the saved type, sex and ranks to Properties.
 */
package util;

import java.util.Properties;

/**
 * 保存状态 (种类・性别・进度)
 */
public class MHProperties extends Properties {

	private static final long serialVersionUID = 1L;

	public int getType() {
		return getInt("type");
	}

	public int getSex() {
		return getInt("sex");
	}

	public int getHunterRank() {
		return getInt("hunterRank");
	}

	public int getVillageRank() {
		return getInt("villageRank");
	}

	private int getInt(String key) {
		// A missing key gives null, and parseInt then throws NumberFormatException.
		return Integer.parseInt(getProperty(key));
	}
}
