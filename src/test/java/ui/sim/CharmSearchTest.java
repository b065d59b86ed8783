/*
 * Runs searches through the window and checks the charm-search section added when no armour set
 * qualifies, plus the error path when charm data cannot load.
 */
package ui.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import parser.MHMaster;

import util.MHGlobal;

public class CharmSearchTest extends Gui {

	@Test
	public void noSetListsTheCharmsThatGiveOne() throws Exception {
		Gui.skill("好运");
		Gui.skill("防御力UP【小】");
		String mes = Gui.search();
		// No set gives both skills, so each charm that could help is listed with its odds,
		// followed by a count of 2.
		assertTrue(mes, mes.matches("(?s)搜索结束，\\d+毫秒\n结果0件\n■搜索护石...\n\\(运气\\+5\\)　古=1/64800 , 迷=1/64800　　／ 2\n\\(运气\\+6\\)　迷=1/64800\n护石搜索结束，2件"));
	}

	@Test
	public void noCharmHelpsListsNone() throws Exception {
		Gui.skill("爆弹强化");
		Gui.skill("高速设置");
		String mes = Gui.search();
		assertTrue(mes, mes.endsWith("■搜索护石...\n护石搜索结束，0件"));
	}

	@Test
	public void unreadableCharmDataShowsTheErrorInstead() throws Exception {
		// Loading from missing.csv clears omaloaded, and the search then shows OMALOAD_ERROR with
		// no thread left running. The finally block reloads the real data so later tests are
		// unaffected, after which EXISTSCHARM_ARRAY[0] holds 16 entries.
		MHMaster.loadOma("charm.csv", "missing.csv");
		try {
			assertFalse(MHMaster.omaloaded);
			Gui.skill("爆弹强化");
			assertTrue(Gui.search().endsWith("结果0件\n" + MHMaster.OMALOAD_ERROR));
			assertFalse(MHGlobal.threadPool.isRunningAny());
		} finally {
			MHMaster.loadOma("charm.csv", "oma.csv");
		}
		assertEquals(16, MHMaster.EXISTSCHARM_ARRAY[0].size());
	}
}
