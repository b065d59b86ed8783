/*
 * Runs the charm search in the background. For each charm the game can give, it derives a target
 * charm, skips targets whose compare string was already tried, and runs a one-result skill search
 * with it. Each charm that gives a result is reported with its odds. Messages reach the event
 * thread through MHThreadPool.later, so they stop once this thread is interrupted.
 */
package thread;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mhp2g.SearchParam;
import mhp2g.search.MHSimulator;

import parser.Charm;
import parser.MHMaster;

import ui.sim.SimViews;

/**
 * 护石搜索: 列出能找到结果的护石和它的出现率
 */
public class MHCharmThread extends Thread {

	private SearchParam param;

	public MHCharmThread(SearchParam param) {
		this.param = param;
	}

	public void run() {
		message("■搜索护石...");
		Set<String> searched = new HashSet<String>();
		int count = 0;
		for (List<Charm> list : MHMaster.EXISTSCHARM_ARRAY) {
			for (Charm c : list) {
				// Checked before each charm, so a cancel stops between searches.
				if (isInterrupted()) {
					return;
				}
				Charm target = c.getOmaSearchTargetCharm(param);
				// A null target has nothing to search, and a false add means the same charm was
				// already tried.
				if (target == null || !searched.add(target.getCompareString())) {
					continue;
				}
				// A new copy with ganba 1 for each charm; the shallow clone still shares param's
				// arrays.
				SearchParam p = param.getSkillCheckInstance();
				p.charm = target;
				if (new MHSimulator(p).exec().size() > 0) {
					count++;
					message(target.getDispName() + "　" + target.getOddsString());
				}
			}
		}
		message("护石搜索结束，" + count + "件");
		// Puts the search button back after the last message.
		MHThreadPool.later(this, MHSimTotyuThread::searchEnd);
	}

	private void message(String mes) {
		MHThreadPool.later(this, () -> SimViews.opeCenterPanel.addMessage(mes, true));
	}
}
