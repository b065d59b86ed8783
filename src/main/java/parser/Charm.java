/*
 * Models a charm, an equipment item with a slot count and a list of {skill index, points} pairs,
 * and converts it to and from display and save strings. setKeis fills keis, sortedKeis and
 * plusKeis, which the comparison, odds and table lookups then read. Most methods resolve skill
 * indexes through the shared MHMaster tables, so those must be loaded first. getOddsString counts
 * charms in MHMaster.EXISTSCHARM_ARRAY that this charm does not beat on any skill, and caches its
 * result once MHMaster.omaloadingend is set. Parsed or derived charms are built with the slot
 * constructor, then given a name, then init, then setKeis.
 */
package parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import mhp2g.SearchParam;

import ui.sim.SimViews;

import util.AnyCharm;
import util.DummyCharm;
import util.MHConst;
import util.MHUtil;
import util.NullCharm;
import util.Rank;

public class Charm
extends AEquip
{
  public int[][] sortedKeis;
  public int[][] plusKeis;
  public int pluskeicount = 0;

  public int table = 0;
  public int cnt = 1;

  private String oddsString = "";
  public boolean loaded = false;

  /**
   * Builds an unnamed charm with no skills; slot 3 gives the name "孔数3" and both ranks start at 0.
   */
  public Charm(int slot)
  {
    this.name = "孔数" + slot;
    this.slot = slot;
    setKeis(new int[0][0]);
    this.hunterRank = new Rank(0);
    this.villageRank = new Rank(0);
  }

  /**
   * sortedKeis refers to the same array as keis, not a sorted copy. plusKeis keeps only entries
   * with points of zero or more, in their original order, and pluskeicount is incremented for each
   * one.
   */
  public void setKeis(int[][] keis) {
    this.keis = keis;

    this.sortedKeis = keis;
    List pluslist = new ArrayList();
    for (int[] kei : this.sortedKeis) {
      if (kei[1] >= 0) {
        pluslist.add(kei);
        this.pluskeicount += 1;
      }
    }

    this.plusKeis = 
      ((int[][])pluslist.toArray(new int[0][0]));
  }

  /**
   * Takes the rarity of the first entry in MHMaster.CHARM_LIST with the same name, or 0 if none
   * matches, so the name must be set before this is called.
   */
  public void init() {
    for (Charm c : MHMaster.CHARM_LIST) {
      if (c.name.equals(this.name)) {
        this.rare = c.rare;
        return;
      }
    }
    this.rare = 0;
  }

  /**
   * True when any listed skill index is on this charm with points of zero or more; a skill held at
   * a negative value does not count.
   */
  public boolean containsPlusKei(int[] keis) {
    for (int i = 0; i < keis.length; i++) {
      for (int j = 0; j < this.keis.length; j++) {
        if ((keis[i] == this.keis[j][0]) && (this.keis[j][1] >= 0)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * With fewer than two skills this gives 0. Otherwise it gives the points of the first entry if
   * its skill differs from kei, else those of the second.
   */
  public int getOtherPoint(int kei) {
    if (this.keis.length < 2) {
      return 0;
    }
    if (this.keis[0][0] != kei) {
      return this.keis[0][1];
    }
    return this.keis[1][1];
  }

  /**
   * Returns the skills with kei's entry swapped to the front; for keis {{7,2},{9,5}} and kei 9 the
   * result is {{9,5},{7,2}}. If kei is absent the index stays 0 and the order is unchanged. The
   * rows are copied by reference, so they are the same int arrays held in keis.
   */
  public int[][] getSiboKeis(int kei) {
    int keiIdx = 0;
    for (int i = 0; i < this.keis.length; i++) {
      if (this.keis[i][0] == kei) {
        keiIdx = i;
        break;
      }
    }

    int[][] result = new int[this.keis.length][2];
    System.arraycopy(this.keis, 0, result, 0, this.keis.length);
    int[] tmp = result[0];
    result[0] = result[keiIdx];
    result[keiIdx] = tmp;
    return result;
  }

  /**
   * Zero points print without a plus sign here, e.g. "name(skill+3,skill-2,skill0)".
   */
  public String getDispName() {
    StringBuilder sb = new StringBuilder();
    for (int[] skill : this.keis) {
      if (sb.length() > 0) {
        sb.append(",");
      }
      sb.append(MHMaster.KEI_NAME.get(skill[0]));
      if (skill[1] > 0) {
        sb.append("+");
      }
      sb.append(skill[1]);
    }
    if (sb.length() > 0)
      return this.name + "(" + sb + ")";
    return this.name;
  }

  public String getDispName2()
  {
    StringBuilder sb = new StringBuilder();
    for (int[] skill : this.keis) {
      sb.append(", ");
      sb.append(MHMaster.KEI_NAME.get(skill[0]));
      if (skill[1] > 0) {
        sb.append("+");
      }
      sb.append(skill[1]);
    }
    if (sb.length() > 0)
      return this.name + " (孔数 " + this.slot + sb + ")";
    return this.name + " (孔数 " + this.slot + ")";
  }

  public String getSimpleName()
  {
    StringBuilder sb = new StringBuilder();
    for (int[] skill : this.keis) {
      sb.append(",");
      sb.append(MHMaster.KEI_NAME.get(skill[0]));
      if (skill[1] > 0) {
        sb.append("+");
      }
      sb.append(skill[1]);
    }
    String result;
    if (sb.length() > 0){
    	 result = "护石(孔数" + this.slot + MHUtil.toHankaku(sb.toString()) + ")";
    }else{
    	 result = "护石(孔数" + this.slot + ")";
    }
    return MHUtil.toHankaku(result);
  }

  public String getNameSlo()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(this.name);
    if (!this.name.equals("没有装备")) {
      sb.append("[");
      sb.append(this.slot);
      sb.append("]");
    }
    return sb.toString();
  }

  /**
   * Skill index -98 or -99 appends its marker line and ends the list at once, dropping any later
   * skills. Other lines start with ◎, × or a full-width blank by the sign of checkSkill, pad the
   * name to 5 with full-width spaces, and show zero as "+0".
   */
  public List getKeiList()
  {
    List result = new ArrayList();

    for (int i = 0; i < this.keis.length; i++) {
      int kei = this.keis[i][0];
      if (kei == -98) {
        result.add("　身系统复制");
        return result;
      }
      if (kei == -99) {
        result.add("　无");
        return result;
      }
      String name = MHMaster.KEI_NAME.get(kei);

      int point = this.keis[i][1];
      int isSkill = MHMaster.ALLKEI.get(kei).checkSkill(point);
      String skill;
      if (isSkill > 0)
        skill = "◎";
      else if (isSkill < 0)
        skill = "×";
      else {
        skill = "　";
      }
      StringBuilder line = new StringBuilder();
      line.append(skill);
      line.append(MHUtil.padRight(name, '　', 5));
      line.append(" ");
      if (point >= 0) {
        line.append("+");
      }
      line.append(point);

      result.add(line.toString());
    }

    return result;
  }

  /**
   * Null and any-charm placeholders save only their name, which getLoadMysetString matches first
   * when reading it back.
   */
  public String getSaveMysetString()
  {
    if (isNull()) {
      return this.name;
    }
    if (isAny()) {
      return this.name;
    }
    return getString(";");
  }

  public String getSaveString()
  {
    return getString(",");
  }

  public String getString(String delim) {
    StringBuilder sb = new StringBuilder();
    sb.append(this.name);
    sb.append(delim);
    sb.append(this.slot);
    for (int[] skill : this.keis) {
      sb.append(delim);
      sb.append(MHMaster.KEI_NAME.get(skill[0])); sb.append(delim); sb.append(skill[1]);
    }
    return sb.toString();
  }

  /**
   * The split takes either comma or semicolon, so both save formats load. A non-numeric slot falls
   * back to 0, but a non-numeric point throws NumberFormatException out of this method. Skill
   * pairs are read from column 2 on and stop at the first "无" or blank name.
   */
  public static Charm getLoadMysetString(String s)
  {
    if ("无".equals(s)) {
      return new NullCharm();
    }
    for (int i = 0; i < MHConst.ANY_CHARM_NAME.length; i++) {
      if (MHConst.ANY_CHARM_NAME[i].equals(s)) {
        return new AnyCharm(i);
      }
    }
    String[] col = s.split("[,;]");
    if (col.length < 2) {
      return new NullCharm();
    }
    int parsedSlot;
    try
    {
      parsedSlot = Integer.parseInt(col[1]);
    }
    catch (Exception e)
    {
    	parsedSlot = 0;
    }
    
    Charm cm = new Charm(parsedSlot);
    cm.name = col[0];
    cm.init();
    List skillList = new ArrayList();
    for (int i = 2; i < col.length; i += 2) {
      if ((col[i].equals("无")) || (col[i].trim().length() == 0)) {
        break;
      }
      String keiName = col[i];
      skillList.add(new int[] { MHMaster.KEI_NAME.indexOf(keiName), Integer.parseInt(col[(i + 1)].trim()) });
    }
    cm.setKeis((int[][])skillList.toArray(new int[0][0]));
    return cm;
  }

  /**
   * The early returns are not cached, so until omaloadingend is set a later call will still
   * compute. Each rate is 1 in round(64800 / count); for example a count of 4 shows "1/16200".
   * Groups with a count of zero are left out.
   */
  public String getOddsString()
  {
    if ((this.slot == 0) && (this.keis.length == 0)) {
      return "-";
    }
    if (isJidoBogyo()) {
      return "【剧情获得】";
    }
    if (!MHMaster.omaloadingend) {
      return "";
    }
    if (this.loaded) {
      return this.oddsString;
    }
    StringBuilder sb = new StringBuilder();

    int[] count = new int[3];
    for (int i = 0; i < count.length; i++) {
      for (Charm c : MHMaster.EXISTSCHARM_ARRAY[i]) {
        if (isKaiRakkan(c)) {
          count[i] += 1;
        }
      }
    }
    if (count[0] > 0) {
      sb.append("古=1/" + Math.round(64800.0 / count[0]));
    }
    if (count[1] > 0) {
      if (sb.length() > 0) {
        sb.append(" , ");
      }
      sb.append("光=1/" + Math.round(64800.0 / count[1]));
    }
    if (count[2] > 0) {
      if (sb.length() > 0) {
        sb.append(" , ");
      }
      sb.append("迷=1/" + Math.round(64800.0 / count[2]));
    }
    if (sb.length() == 0) {
      sb.append("-");
    }

    List tables = getTable();
    if (!tables.isEmpty()) {
      sb.append("　　／ ");
      sb.append(tables.get(0));
      for (Object table : tables.subList(1, tables.size())) {
        sb.append(", ");
        sb.append(table);
      }
    }
    this.loaded = true;
    this.oddsString = sb.toString();
    return this.oddsString;
  }

  /**
   * Only a charm with no slots and exactly one skill named "自动防御" matches.
   */
  public boolean isJidoBogyo()
  {
    if (this.slot > 0) {
      return false;
    }
    if (this.keis.length != 1) {
      return false;
    }
    return MHMaster.KEI_NAME.get(this.keis[0][0]).equals("自动防御");
  }

  /**
   * True when o has at least this slot count and every skill of either charm has no more points
   * here than on o, taking a missing skill as 0. The second pass is needed when o carries a
   * negative skill this charm lacks: 0 against -2 fails.
   */
  public boolean isKai(Charm o) {
    if (this.slot > o.slot) {
      return false;
    }
    for (int[] kei : this.keis) {
      int s1 = kei[0];
      int p1 = kei[1];
      int p2 = 0;
      for (int[] tKei : o.keis) {
        int s2 = tKei[0];
        if (s1 == s2) {
          p2 = tKei[1];
          break;
        }
      }
      if (p1 > p2) {
        return false;
      }
    }
    for (int[] tKei : o.keis) {
      int s2 = tKei[0];
      int p2 = tKei[1];
      int p1 = 0;
      for (int[] kei : this.keis) {
        int s1 = kei[0];
        if (s1 == s2) {
          p1 = kei[1];
          break;
        }
      }
      if (p1 > p2) {
        return false;
      }
    }
    return true;
  }

  /**
   * Same as the first half of isKai: o's negative skills that this charm lacks are not checked, so
   * o may be counted even with a drawback.
   */
  public boolean isKaiRakkan(Charm o) {
    if (this.slot > o.slot) {
      return false;
    }
    for (int[] kei : this.keis) {
      int s1 = kei[0];
      int p1 = kei[1];
      int p2 = 0;
      for (int[] tKei : o.keis) {
        int s2 = tKei[0];
        if (s1 == s2) {
          p2 = tKei[1];
          break;
        }
      }
      if (p1 > p2) {
        return false;
      }
    }
    return true;
  }

  /**
   * Builds the key stored in MHMaster.CHARM_TABLE_LIST from the first two skills plus the slot.
   * Missing entries become -1, which prints as 199; for example {{12,3},{4,-2}} with slot 2 gives
   * "2122032041982".
   */
  public String getCompareString() {
    int[] kei1 = this.sortedKeis.length > 0 ? this.sortedKeis[0] : new int[] { -1, -1 };
    int[] kei2 = this.sortedKeis.length > 1 ? this.sortedKeis[1] : new int[] { -1, -1 };
    StringBuilder sb = new StringBuilder();
    sb.append(kei1[0] + 200);
    sb.append(kei1[1] + 200);
    sb.append(kei2[0] + 200);
    sb.append(kei2[1] + 200);
    sb.append(this.slot);
    return sb.toString();
  }

  /**
   * Table numbers are one-based; the result is empty when no table set holds this charm's key.
   */
  public List getTable() {
    List result = new ArrayList();

    String s = getCompareString();
    for (int tableIdx = 0; tableIdx < MHMaster.tableinit.length; tableIdx++) {
      Set set = MHMaster.CHARM_TABLE_LIST.get(tableIdx);
      if (set.contains(s)) {
        result.add(Integer.valueOf(tableIdx + 1));
      }
    }
    return result;
  }
  
  /**
   * UI中选择了传说护石时，返回追加了对应技能的护石
   * @return 原护石或追加技能后的护石
   */
   public Charm addLegendResult() {
		// The two skills come from splitting the selected item text on "/", and both get the
		// selected point value. If a legend skill already exists on the charm, its points are
		// added to that entry and the appended row is skipped. For example {{A,4}} with "A/B" at 3
		// gives {{A,7},{B,3}}.
		if(SimViews.opeNorthPanel.blegendSlot.getSelectedIndex() > 0){
			Charm cm = new Charm(slot);
			cm.name = name;
			cm.init();
	     	List skillList = new ArrayList();
	     	int[][] newArray = new int[sortedKeis.length +2][2];
	     	for(int i=0; i < sortedKeis.length; i++){
	     		newArray[i][0] = sortedKeis[i][0];
	     		newArray[i][1] = sortedKeis[i][1];
	     	}
	     	int legendPoint = (Integer)SimViews.opeNorthPanel.blegendSlot.getSelectedItem();
	     	String legendName = SimViews.opeNorthPanel.blegend.getSelectedItem().toString();
	     	String col[] = legendName.split("[/]");
	     	newArray[sortedKeis.length][0] = MHMaster.KEI_NAME.indexOf(col[0]);
	     	newArray[sortedKeis.length][1] = legendPoint;
	     	newArray[sortedKeis.length+1][0] = MHMaster.KEI_NAME.indexOf(col[1]);
	     	newArray[sortedKeis.length+1][1] = legendPoint;
	     	boolean legend1Merged = false;
	     	boolean legend2Merged = false;
	     	for(int i=0; i < newArray.length; i++){
	     		int point = newArray[i][1];
	     		if((newArray[i][0] == newArray[newArray.length-2][0]) && i != (newArray.length-2)){
	     			point += newArray[newArray.length-2][1];
	     			legend1Merged = true;
	     		}else if ((newArray[i][0] == newArray[newArray.length-1][0]) && i != (newArray.length-1)) {
					point += newArray[newArray.length-1][1];
					legend2Merged = true;
				}
	     		if((i == (newArray.length-2) && legend1Merged) || (i == (newArray.length-1) && legend2Merged))
	     			continue;
	     		skillList.add(new int[] { newArray[i][0], point });
	     	}
	     	cm.setKeis((int[][])skillList.toArray(new int[0][0]));
	     	return cm;
		}else{
			return this;
		}
   }
   
  /**
   * Keeps only this charm's skills that appear in param.keis. Exactly two matches return this
   * charm unchanged; a single match with non-positive points returns null. Any other count returns
   * a DummyCharm of the same slot with only the matched skills, so no matches gives one with no
   * skills.
   */
  public Charm getOmaSearchTargetCharm(SearchParam param)
  {
    if (this.keis.length == 0) {
      return this;
    }

    List ittiSkill = new ArrayList();
    for (int paramKei : param.keis) {
      for (int[] kei : this.keis) {
        if (kei[0] == paramKei) {
          ittiSkill.add(Integer.valueOf(kei[0]));
        }
      }
    }
    if (ittiSkill.size() == 2) {
      return this;
    }
    if ((ittiSkill.size() == 1) && (getPoint(((Integer)ittiSkill.get(0)).intValue()) <= 0)) {
      return null;
    }

    List resultKeis = new ArrayList();
    for (int[] kei : this.keis) {
      if (ittiSkill.contains(Integer.valueOf(kei[0]))) {
        resultKeis.add(kei);
      }
    }
    return new DummyCharm(this.slot, (int[][])resultKeis.toArray(new int[0][0]));
  }

  /**
   * On any exception the text built so far is still returned, and the ID and each skill pair are
   * printed to standard output.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    try {
      sb.append(this.name);
      sb.append(",ID=");
      sb.append(this.ID);
      sb.append(",孔数=");
      sb.append(this.slot);
      sb.append(",稀有度=");
      sb.append(this.rare);
      for (int[] skill : this.keis) {
        sb.append(",");
        sb.append(isBaika() ? "身系统复制" : MHMaster.KEI_NAME.get(skill[0])); sb.append("=");
        sb.append(skill[1]);
      }
      sb.append(",重复=");
      sb.append(this.cnt);
      sb.append(",乱数表=");
      sb.append(this.table);
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("ID=" + this.ID);
      for (int[] skill : this.keis) {
        System.out.println(Arrays.toString(skill));
      }
    }
    return sb.toString();
  }
}
