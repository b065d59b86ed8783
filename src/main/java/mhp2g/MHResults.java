/*
 * An ordered list of search results that the simulator fills and the result table shows one row
 * per entry.
 */
package mhp2g;

import java.util.ArrayList;

/**
 * 搜索结果一览
 */
public class MHResults extends ArrayList<MHResult> {

	private static final long serialVersionUID = 1L;
}
