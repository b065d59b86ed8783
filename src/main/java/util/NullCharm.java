/*
 * Charm representing "no charm": named "无", and isNull always returns true.
 */
package util;

import parser.Charm;

/**
 * 没有护石 ("无")
 */
public class NullCharm extends Charm {

	public NullCharm() {
		super(0);
		this.name = "无";
	}

	public boolean isNull() {
		return true;
	}
}
