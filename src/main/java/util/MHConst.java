/*
 * Holds shared constants: the names of the any-slot charms indexed by slot count, and the manual's
 * font.
 */
package util;

import java.awt.Font;

public class MHConst {

	public static final String[] ANY_CHARM_NAME = {"任意护石(孔数0)", "任意护石(孔数1)", "任意护石(孔数2)", "任意护石(孔数3)"};

	public static final Font FONT_PLAIN_MANUAL = new Font(Font.DIALOG, Font.PLAIN, 12);
}
