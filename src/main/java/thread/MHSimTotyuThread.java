/*
 * Checks a running search thread about every 200 ms and shows its current result count. When the
 * search ends, it shows the elapsed time and final count and puts the buttons back.
 */
package thread;

import ui.sim.SimViews;

/**
 * 搜索中显示进度, 结束时显示时间和件数
 */
public class MHSimTotyuThread extends Thread {

	private MHSimThread mhst;

	public MHSimTotyuThread(MHSimThread mhst) {
		this.mhst = mhst;
	}

	public void run() {
		try {
			while (mhst.isAlive()) {
				String mes = "搜索中... " + mhst.mhs.results.size() + "件";
				MHThreadPool.later(this, () -> SimViews.opeCenterPanel.setMessage(mes, true));
				// join returns early once the search thread ends, so the loop ends without waiting
				// the full 200 ms.
				mhst.join(200);
			}
		} catch (InterruptedException e) {
			// Catching the exception clears the interrupt flag; setting it again makes later skip
			// the final messages.
			interrupt();
		}
		MHThreadPool.later(this, () -> {
			SimViews.opeCenterPanel.setMessage("搜索结束，" + mhst.time + "毫秒", true);
			SimViews.opeCenterPanel.addMessage("结果" + mhst.mhs.results.size() + "件", true);
			searchEnd();
		});
	}

	/**
	 * 中断按钮换回搜索按钮
	 */
	static void searchEnd() {
		SimViews.opeNorthPanel.tyudan.setVisible(false);
		SimViews.opeNorthPanel.search.setVisible(true);
	}
}
