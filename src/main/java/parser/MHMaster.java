/*
 * Loads the master data from CSV resources on the classpath into static lists that the whole
 * program shares. load reads skills first, building the skill-system lists and the melee and
 * ranged skill menus, then equipment, then charms through loadOma. It returns at once when SKILL
 * is already filled, so it runs only once. loadOma can run again and sets omaloaded on success and
 * omaloadingend when it finishes.
 */
package parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import skill.Skill;
import skill.SkillKei;

/**
 * 主数据 (src/main/resources 的 csv)
 */
public class MHMaster {

	/**
	 * KEI_NAME and ALLKEI share their indices: position i in both is the same skill system.
	 */
	public static List<String> KEI_NAME = new ArrayList<String>();
	public static List<SkillKei> ALLKEI = new ArrayList<SkillKei>();
	public static List<Skill> SKILL = new ArrayList<Skill>();

	/**
	 * Menu names and their indices into SKILL, kept in parallel per weapon type.
	 */
	public static List<String> SKILL_KEN_NAME = new ArrayList<String>();
	public static List<Integer> SKILL_KEN_INDEX = new ArrayList<Integer>();
	public static List<String> SKILL_GUN_NAME = new ArrayList<String>();
	public static List<Integer> SKILL_GUN_INDEX = new ArrayList<Integer>();

	/** 防具和装饰品 */
	public static List<Equip> EQUIP = new ArrayList<Equip>();

	/** 护石的种类 (名称・稀有度) */
	public static List<Charm> CHARM_LIST = new ArrayList<Charm>();
	/** 游戏能给的护石: 古, 光, 迷 */
	@SuppressWarnings("unchecked")
	public static List<Charm>[] EXISTSCHARM_ARRAY = new List[] { new ArrayList<Charm>(), new ArrayList<Charm>(), new ArrayList<Charm>() };
	/** 乱数表 (表号码) */
	public static int[] tableinit = new int[0];
	/** 每个乱数表的护石 (getCompareString) */
	public static List<Set<String>> CHARM_TABLE_LIST = new ArrayList<Set<String>>();

	public static boolean omaloadingend = false;
	public static boolean omaloaded = false;
	public static final String OMALOAD_ERROR = "■护石数据读取失败，不能搜索护石。";

	public static void load() {
		if (!SKILL.isEmpty()) {
			return;
		}
		// 系统,技能,点数,类型
		for (String line : lines("skill.csv")) {
			String[] col = line.split(",");
			// A system name seen for the first time is appended, so its index is the old size.
			int kei = KEI_NAME.indexOf(col[0]);
			if (kei < 0) {
				kei = KEI_NAME.size();
				KEI_NAME.add(col[0]);
				ALLKEI.add(new SkillKei(col[0]));
			}
			Skill s = new Skill(col[1], kei, Integer.parseInt(col[2]), Integer.parseInt(col[3]));
			ALLKEI.get(kei).skills.add(s);
			// Only skills with positive points are added. Type 2 is left out of melee and type 1
			// out of ranged, so type 0 appears in both menus.
			if (s.point > 0 && s.type != 2) {
				SKILL_KEN_NAME.add(s.name);
				// SKILL.size() before the add is the index this skill will get.
				SKILL_KEN_INDEX.add(SKILL.size());
			}
			if (s.point > 0 && s.type != 1) {
				SKILL_GUN_NAME.add(s.name);
				SKILL_GUN_INDEX.add(SKILL.size());
			}
			SKILL.add(s);
		}
		for (String line : lines("equip.csv")) {
			EQUIP.add(new Equip(line.split(",")));
		}
		loadOma("charm.csv", "oma.csv");
	}

	/**
	 * 护石数据的读取. 失败时 omaloaded 为 false.
	 * @param kindFile 名称,稀有度
	 * @param omaFile 古光迷(0..2),乱数表,名称,孔数,系统,点数[,系统,点数]
	 */
	public static void loadOma(String kindFile, String omaFile) {
		// Clears earlier data first, so running it again does not duplicate entries.
		omaloaded = false;
		CHARM_LIST.clear();
		CHARM_TABLE_LIST.clear();
		for (List<Charm> list : EXISTSCHARM_ARRAY) {
			list.clear();
		}
		try {
			for (String line : lines(kindFile)) {
				String[] col = line.split(",");
				Charm c = new Charm(0);
				c.name = col[0];
				c.rare = Integer.parseInt(col[1]);
				CHARM_LIST.add(c);
			}
			for (String line : lines(omaFile)) {
				// A limit of 3 keeps the rest of the line (name, slots, pairs) whole for
				// getLoadMysetString.
				String[] col = line.split(",", 3);
				Charm c = Charm.getLoadMysetString(col[2]);
				c.table = Integer.parseInt(col[1]);
				// Table numbers start at 1, so table n goes to position n - 1. For example, a
				// first row with table 3 creates three sets.
				while (CHARM_TABLE_LIST.size() < c.table) {
					CHARM_TABLE_LIST.add(new HashSet<String>());
				}
				CHARM_TABLE_LIST.get(c.table - 1).add(c.getCompareString());
				// Column 0 picks one of the three lists. A value outside 0..2 throws and is caught
				// below.
				EXISTSCHARM_ARRAY[Integer.parseInt(col[0])].add(c);
			}
			// tableinit becomes 1..n, one entry per table.
			tableinit = new int[CHARM_TABLE_LIST.size()];
			for (int i = 0; i < tableinit.length; i++) {
				tableinit[i] = i + 1;
			}
			omaloaded = true;
		} catch (RuntimeException e) {
			System.err.println(OMALOAD_ERROR + " " + e);
		}
		omaloadingend = true;
	}

	/**
	 * @return 资源文本的行 (空行和 # 开头的行除外)
	 */
	public static List<String> lines(String resource) {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(MHMaster.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8))) {
			// Drops blank lines and lines starting with '#'. Kept lines are not trimmed.
			return r.lines().filter(l -> !l.isBlank() && !l.startsWith("#")).collect(Collectors.toList());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * @return 这个部位中适合武器种类和性别的装备
	 */
	public static List<Equip> getEquips(int bui, int type, int sex) {
		// Builds a new list on every call, filtered by part and by fits.
		List<Equip> result = new ArrayList<Equip>();
		for (Equip e : EQUIP) {
			if (e.bui == bui && e.fits(type, sex)) {
				result.add(e);
			}
		}
		return result;
	}
}
