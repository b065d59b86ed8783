/*
 * Runs one skill search off the event thread, stores the elapsed milliseconds in time, then passes
 * the results to the result table on the event thread unless interrupted.
 */
package thread;

import mhp2g.MHResults;
import mhp2g.SearchParam;
import mhp2g.search.MHSimulator;

import ui.sim.SimViews;

/**
 * 技能搜索的线程: 结果交给结果表
 */
public class MHSimThread extends Thread {

	/**
	 * Public so the progress thread can read the running result count and the time.
	 */
	public MHSimulator mhs;
	public long time;

	public MHSimThread(SearchParam param) {
		mhs = new MHSimulator(param);
	}

	public void run() {
		long start = System.currentTimeMillis();
		MHResults results = mhs.exec();
		time = System.currentTimeMillis() - start;
		MHThreadPool.later(this, () -> SimViews.resultEquipPanel.setResults(results));
	}
}
