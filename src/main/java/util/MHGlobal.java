/*
 * Holds the single set of search parameters and the thread pool shared by the UI and the search
 * threads.
 */
package util;

import mhp2g.SearchParam;
import thread.MHThreadPool;

public class MHGlobal {

	public static SearchParam PARAM = new SearchParam();

	public static MHThreadPool threadPool = new MHThreadPool();
}
