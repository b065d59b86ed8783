/*
 * Tracks running search threads so the UI can check and cancel them. later posts UI updates that
 * are dropped once the posting thread is interrupted.
 */
package thread;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * 运行中的搜索线程
 */
public class MHThreadPool {

	private List<Thread> threads = new ArrayList<Thread>();

	public synchronized void add(Thread thread) {
		threads.add(thread);
	}

	public synchronized boolean isRunningAny() {
		// Finished threads are removed before the check.
		threads.removeIf(t -> !t.isAlive());
		return !threads.isEmpty();
	}

	/**
	 * 中断全部线程, 等到它们结束
	 */
	public synchronized void cancelAny() {
		// All threads are interrupted before any join, so they stop at the same time rather than
		// one after another.
		for (Thread t : threads) {
			t.interrupt();
		}
		for (Thread t : threads) {
			try {
				t.join();
			} catch (InterruptedException e) {
				// Sets the interrupt flag again and keeps joining the remaining threads.
				Thread.currentThread().interrupt();
			}
		}
		threads.clear();
	}

	/**
	 * 在事件线程执行, 但线程已经中断了 (中断按钮或新的搜索) 就不执行.
	 * 中断在事件线程上发生, 所以在事件线程上确认.
	 */
	public static void later(Thread thread, Runnable r) {
		SwingUtilities.invokeLater(() -> {
			// Checked when the task runs, not when it is posted, so an interrupt in between still
			// suppresses it.
			if (!thread.isInterrupted()) {
				r.run();
			}
		});
	}
}
