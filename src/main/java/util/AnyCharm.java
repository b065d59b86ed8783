/*
 * Represents a charm with no skills and only a slot count, named from ANY_CHARM_NAME; a slot
 * outside 0..3 throws.
 */
package util;

import parser.Charm;

/**
 * 没有技能, 只有孔数的任意护石
 */
public class AnyCharm extends Charm {

	public AnyCharm(int slot) {
		super(slot);
		this.name = MHConst.ANY_CHARM_NAME[slot];
	}

	public boolean isAny() {
		return true;
	}
}
