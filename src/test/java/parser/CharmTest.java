/*
 * Tests Charm through its comma text form "name,slots,skill,points,...": display strings,
 * save-and-reload round trips, comparisons, odds and the reduction to a search target. Extending
 * Gui gives each test an open window. One test sets the legend jewel in the UI and checks both
 * addLegendResult and a full search. kei maps a skill-system name to its KEI_NAME index, -1 if
 * unknown; keis prints the skill array so order counts in comparisons.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import mhp2g.SearchParam;

import ui.sim.Gui;
import ui.sim.SimViews;

import util.AnyCharm;
import util.MHConst;
import util.NullCharm;

public class CharmTest extends Gui {

	private static int kei(String name) {
		return MHMaster.KEI_NAME.indexOf(name);
	}

	private static String keis(Charm c) {
		return Arrays.deepToString(c.keis);
	}

	@Test
	public void textForms() {
		Charm c = Charm.getLoadMysetString("兵士之护石,1,攻击,10,运气,-10");
		assertEquals("兵士之护石(攻击+10,运气-10)", c.getDispName());
		assertEquals("兵士之护石 (孔数 1, 攻击+10, 运气-10)", c.getDispName2());
		assertEquals("护石(孔数1,攻击+10,运气-10)", c.getSimpleName());
		assertEquals("兵士之护石[1]", c.getNameSlo());
		assertEquals(List.of("◎攻击　　　 +10", "×运气　　　 -10"), c.getKeiList());
		assertEquals("兵士之护石,ID=0,孔数=1,稀有度=1,攻击=10,运气=-10,重复=1,乱数表=0", c.toString());
		// The second entry, code -98 with 0 points, is listed as 身系统复制 with no number and makes
		// isBaika true.
		c.setKeis(new int[][] { { kei("防御"), 3 }, { -98, 0 } });
		assertEquals(List.of("　防御　　　 +3", "　身系统复制"), c.getKeiList());
		assertTrue(c.isBaika());
	}

	@Test
	public void savedStringsLoadBack() {
		Charm c = Charm.getLoadMysetString("骑士之护石,2,达人,4,攻击,-1");
		for (String s : new String[] { c.getSaveString(), c.getSaveMysetString() }) {
			Charm l = Charm.getLoadMysetString(s);
			assertEquals(c.toString(), l.toString());
			assertEquals(keis(c), keis(l));
		}
		assertEquals(2, c.rare);
		// Both the empty string and a NullCharm's saved form load as a null charm.
		assertTrue(Charm.getLoadMysetString(new NullCharm().getSaveMysetString()).isNull());
		Charm any = Charm.getLoadMysetString(new AnyCharm(2).getSaveMysetString());
		assertTrue(any.isAny() && any.slot == 2 && any.name.equals(MHConst.ANY_CHARM_NAME[2]));
		assertTrue(Charm.getLoadMysetString("").isNull());
		// An unreadable slot field such as "x" loads as 0 slots, and an unknown charm name gives
		// rarity 0.
		assertEquals(0, Charm.getLoadMysetString("兵士之护石,x,攻击,3").slot);
		assertEquals(0, Charm.getLoadMysetString("无名,1,攻击,3").rare);
	}

	@Test
	public void legendJewelAddsItsSkillsToTheCharm() throws Exception {
		Gui.edt(() -> {
			// With 炸弹术/高速设置 at 5, the existing 炸弹术 3 becomes 3+5=8 and 高速设置 5 is appended after
			// the existing entries.
			SimViews.opeNorthPanel.blegend.setSelectedItem("炸弹术/高速设置");
			SimViews.opeNorthPanel.blegendSlot.setSelectedItem(5);
		});
		Charm c = Charm.getLoadMysetString("兵士之护石,1,攻击,2,炸弹术,3").addLegendResult();
		assertEquals(Arrays.deepToString(new int[][] { { kei("攻击"), 2 }, { kei("炸弹术"), 8 }, { kei("高速设置"), 5 } }), keis(c));
		Gui.edt(() -> SimViews.opeNorthPanel.blegendSlot.setSelectedItem(10));
		Gui.skill("爆弹强化");
		Gui.skill("高速设置");
		// The message must end with the same count as the result list.
		assertTrue(Gui.search().endsWith("结果" + SimViews.resultEquipPanel.results.size() + "件"));
		assertFalse(SimViews.resultEquipPanel.results.isEmpty());
	}

	@Test
	public void comparisonsTablesAndOdds() {
		Charm a = Charm.getLoadMysetString("兵士之护石,1,攻击,3");
		Charm b = Charm.getLoadMysetString("领主之护石,2,攻击,5,运气,-2");
		assertTrue(a.isKaiRakkan(b));
		assertFalse(a.isKai(b));
		assertFalse(b.isKai(a) || b.isKaiRakkan(a));
		assertTrue(b.containsPlusKei(new int[] { kei("攻击") }));
		assertFalse(b.containsPlusKei(new int[] { kei("运气") }));
		// b has 攻击 5 and 运气 -2, so -2 is expected for 攻击; a has only 攻击 and gives 0.
		assertEquals(-2, b.getOtherPoint(kei("攻击")));
		assertEquals(0, a.getOtherPoint(kei("攻击")));
		assertEquals(kei("运气"), b.getSiboKeis(kei("运气"))[0][0]);
		assertEquals(List.of(3), Charm.getLoadMysetString("领主之护石,3,攻击,5,达人,-3").getTable());
		assertTrue(Charm.getLoadMysetString("兵士之护石,0,自动防御,10").isJidoBogyo());
		// A 0-slot charm with 自动防御 10 is flagged isJidoBogyo and its odds text is replaced by
		// 【剧情获得】.
		assertEquals("【剧情获得】", Charm.getLoadMysetString("兵士之护石,0,自动防御,10").getOddsString());
		assertEquals("古=1/4629 , 光=1/12960 , 迷=1/16200", new Charm(1).getOddsString());

		SearchParam param = new SearchParam();
		// With skills 0 and 2 of SKILL_KEN_INDEX requested, a charm with 攻击 3 and 防御 2 comes back
		// as the same instance, one with only 防御 -2 gives null, and b keeps just 攻击 5. With an
		// empty SearchParam, a keeps its 1 slot but no skills.
		param.setSkills(new int[] { MHMaster.SKILL_KEN_INDEX.get(0), MHMaster.SKILL_KEN_INDEX.get(2) });
		Charm both = Charm.getLoadMysetString("兵士之护石,1,攻击,3,防御,2");
		assertTrue(both == both.getOmaSearchTargetCharm(param));
		assertNull(Charm.getLoadMysetString("兵士之护石,1,防御,-2").getOmaSearchTargetCharm(param));
		assertEquals("[[" + kei("攻击") + ", 5]]", keis(b.getOmaSearchTargetCharm(param)));
		Charm none = a.getOmaSearchTargetCharm(new SearchParam());
		assertEquals("1 []", none.slot + " " + keis(none));
	}
}
