/*
 * Finds armor, charm and decoration combinations that reach the point threshold of every requested
 * skill. exec first narrows the candidates for each part and merges the wanted skills by skill
 * system. It then tries weapon slot counts, and for each one search walks head to feet, adding
 * each piece's points into the shared points array. At the end, placeTama fits decorations into
 * the free slots. Every step adds points before it recurses and subtracts them afterwards, so
 * points, free, set and placed always describe the current partial combination.
 */
package mhp2g.search;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mhp2g.MHResult;
import mhp2g.MHResults;
import mhp2g.SearchParam;

import parser.AEquip;
import parser.Charm;
import parser.Equip;
import parser.MHMaster;

import skill.Skill;

/**
 * 技能搜索: 找出发动全部技能的防具・护石・装饰品的组合
 */
public class MHSimulator {

	/** 排除设置: 一行一个装备名 */
	public static final File JYOGAI_FILE = new File("jyogai.txt");

	private SearchParam param;
	public MHResults results = new MHResults();

	private List<List<Equip>> parts = new ArrayList<List<Equip>>();	// 头..脚
	private List<Equip> tamas;
	private Charm charm;
	/** 技能系统别 {系统, 所需点数} 和装饰品的每孔最高点数 */
	private List<int[]> want = new ArrayList<int[]>();
	/**
	 * For each want entry, holds the best points per slot that any candidate decoration gives that
	 * system; 0 means no decoration helps.
	 */
	private double[] best;

	/**
	 * Running point totals, indexed by skill system, for the combination being built.
	 */
	private int[] points = new int[MHMaster.KEI_NAME.size()];
	private int[] free = new int[7];									// 武器, 头..脚, 护石
	/**
	 * Index 0 holds an Equip carrying only the weapon's slot count, and indices 1..5 hold the
	 * chosen armor.
	 */
	private AEquip[] set = new AEquip[6];
	private List<AEquip> placed = new ArrayList<AEquip>();
	/**
	 * Skill-list strings already added, used only when matome is on.
	 */
	private Set<String> matomeKeys = new HashSet<String>();

	public MHSimulator(SearchParam param) {
		this.param = param;
	}

	public MHResults exec() {
		int t = param.type - 1;
		List<String> jyogai = readJyogai();
		// A charm column set to 2 parses the fixed saved string; any other setting uses the charm
		// in param.
		charm = (param.sibori.index[t][6] == 2) ? Charm.getLoadMysetString(param.sibori.fixEquip[t][6]) : param.charm;
		charm = charm.addLegendResult();
		// The charm's points are added once for the whole search and are never subtracted.
		add(charm, 1);
		free[6] = charm.slot;
		for (int bui = 1; bui <= 5; bui++) {
			parts.add(select(bui, jyogai));
		}
		// autoSearch -1 means no decorations, so tamas is empty and placeTama can only accept
		// combinations that armor and charm complete. Part 7 is decorations.
		tamas = (param.autoSearch == -1) ? new ArrayList<Equip>() : select(7, jyogai);

		// Merges skills that share a system, keeping the higher requirement. For example, skills
		// needing 10 and 15 in one system give a single entry {system, 15}.
		next: for (int s : param.skills) {
			Skill skill = MHMaster.SKILL.get(s);
			for (int[] w : want) {
				if (w[0] == skill.kei) {
					w[1] = Math.max(w[1], skill.point);
					continue next;
				}
			}
			want.add(new int[] { skill.kei, skill.point });
		}
		best = new double[want.size()];
		for (int i = 0; i < best.length; i++) {
			for (Equip tama : tamas) {
				// For example, one decoration giving 2 points in 1 slot and another giving 5
				// points in 3 slots make best 2.0, because 5/3 is less than 2.
				best[i] = Math.max(best[i], (double) tama.getPoint(want.get(i)[0]) / tama.slot);
			}
		}

		// 自动: 从武器孔数 0 开始, 找到结果的最少孔数
		int from = Math.max(param.autoSearch, 0);
		int to = (param.autoSearch == -2) ? 3 : from;
		// With autoSearch -2, if nothing is found at 0 or 1 slots but results appear at 2, the
		// loop stops after w = 2 and 3 is never tried.
		for (int w = from; w <= to && results.isEmpty(); w++) {
			// Uses the CSV column layout: part 0, type 0 and sex 0 (fits all), slot count w, and
			// no skill pairs.
			set[0] = new Equip(new String[] { "0", "武器", "0", "0", Integer.toString(w) });
			free[0] = w;
			search(1);
		}
		return results;
	}

	/**
	 * Returns an empty list unless isUseJyogai is set and the file exists. Each line is trimmed,
	 * and an IOException is rethrown unchecked.
	 */
	private List<String> readJyogai() {
		List<String> result = new ArrayList<String>();
		try {
			if (param.isUseJyogai && JYOGAI_FILE.exists()) {
				for (String line : Files.readAllLines(JYOGAI_FILE.toPath())) {
					result.add(line.trim());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return result;
	}

	/**
	 * Setting 0 keeps every fitting item, 1 drops names found in jyogai, and 2 keeps only the
	 * fixed name. Any other value gives an empty list, so the search finds nothing.
	 */
	private List<Equip> select(int bui, List<String> jyogai) {
		int t = param.type - 1;
		int idx = param.sibori.index[t][bui];
		List<Equip> result = new ArrayList<Equip>();
		for (Equip e : MHMaster.getEquips(bui, param.type, param.sex)) {
			if (idx == 0 || (idx == 1 && !jyogai.contains(e.name)) || (idx == 2 && e.name.equals(param.sibori.fixEquip[t][bui]))) {
				result.add(e);
			}
		}
		return result;
	}

	/**
	 * sign 1 adds the item's points and -1 removes them, so every add must later be undone with
	 * the opposite sign.
	 */
	private void add(AEquip e, int sign) {
		for (int[] kei : e.keis) {
			points[kei[0]] += sign * kei[1];
		}
	}

	private void search(int bui) {
		// Checked at every level, so the result limit and a cancel both take effect without
		// finishing the current branch.
		if (results.size() >= param.ganba || Thread.currentThread().isInterrupted()) {
			return;
		}
		// Part 6 means all five armor pieces are chosen.
		if (bui == 6) {
			placeTama(0, 0);
			return;
		}
		for (Equip e : parts.get(bui - 1)) {
			set[bui] = e;
			// Resetting free for this part drops any slots used by the previous piece tried here.
			free[bui] = e.slot;
			add(e, 1);
			search(bui + 1);
			add(e, -1);
		}
	}

	/**
	 * 为第 k 个技能放置装饰品 (从 start 号装饰品起), 全部技能发动时登录结果
	 * @return 找到了
	 */
	private boolean placeTama(int k, int start) {
		// Every wanted system has been handled.
		if (k == want.size()) {
			// 装饰品的负点数可能让别的技能不发动, 全部再确认
			for (int[] w : want) {
				if (points[w[0]] < w[1]) {
					return false;
				}
			}
			addResult();
			return true;
		}
		int kei = want.get(k)[0];
		// Already met by armor, charm or earlier decorations, so move to the next skill and
		// restart the decoration index at 0.
		if (points[kei] >= want.get(k)[1]) {
			return placeTama(k + 1, 0);
		}
		// Stops early when the remaining slots cannot cover the remaining lack.
		if (!enoughSlot(k)) {
			return false;
		}
		// Starting at d keeps the chosen decorations in non-decreasing index order, so the same
		// set is not retried in another order.
		for (int d = start; d < tamas.size(); d++) {
			Equip tama = tamas.get(d);
			// Only decorations that raise this system's points are tried.
			if (tama.getPoint(kei) <= 0) {
				continue;
			}
			for (int p = 0; p < free.length; p++) {
				// Slots with equal free counts are interchangeable, so only the first of them is
				// tried.
				if (free[p] < tama.slot || sameFreeBefore(p)) {
					continue;
				}
				free[p] -= tama.slot;
				add(tama, 1);
				placed.add(tama);
				// Stays on skill k, adding decorations until its requirement is met.
				boolean found = placeTama(k, d);
				free[p] += tama.slot;
				add(tama, -1);
				placed.remove(placed.size() - 1);
				// Stops at the first layout that works, so each armor combination adds at most one
				// result.
				if (found) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * For example, with free {0, 2, 1, 2, ...} and p = 3, this returns true because free[1] is
	 * also 2.
	 */
	private boolean sameFreeBefore(int p) {
		for (int q = 0; q < p; q++) {
			if (free[q] == free[p]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 剩下的技能所需的最少孔数不超过空孔数
	 */
	private boolean enoughSlot(int k) {
		// Total free slots across weapon, armor and charm.
		int total = 0;
		for (int f : free) {
			total += f;
		}
		int need = 0;
		for (int i = k; i < want.size(); i++) {
			int lack = want.get(i)[1] - points[want.get(i)[0]];
			if (lack > 0) {
				// A lack that no decoration can fill makes the branch impossible.
				if (best[i] == 0) {
					return false;
				}
				// Slots needed is at least lack / best, rounded up. For example, lack 5 with best
				// 2.0 needs 3 slots. The 1e-9 keeps a near-exact quotient from rounding up: lack 5
				// with best 5/3 can give 3.0000000004, which would otherwise become 4.
				need += (int) Math.ceil(lack / best[i] - 1e-9);
			}
		}
		return need <= total;
	}

	/**
	 * Copies set because search keeps reusing that array. Skills are collected from every system
	 * at the current totals, including negative skills.
	 */
	private void addResult() {
		MHResult result = new MHResult(param);
		result.equips = set.clone();
		result.charm = charm;
		result.tama.addAll(placed);
		for (int i = 0; i < points.length; i++) {
			Skill skill = MHMaster.ALLKEI.get(i).getSkill(points[i]);
			if (skill != null) {
				result.skills.add(skill);
			}
		}
		// 整理: 发动技能相同的结果只列一件
		if (!param.matome || matomeKeys.add(result.skills.toString())) {
			results.add(result);
		}
	}
}
