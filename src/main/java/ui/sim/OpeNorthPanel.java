/*
 * Lays out the simulator's search controls at absolute coordinates and turns their events into
 * updates of the shared MHGlobal.PARAM and into search runs. Two parallel sets of skill combos and
 * weapon-slot combos share positions, and the type radio decides which set is visible and which
 * one createSearchParam reads. The constructor builds the controls and restores type, sex and
 * ranks when MHSave.loadStatus returns a status, then positions everything. Search builds a new
 * SearchParam, runs a synchronous skill check, then starts pool threads or reports zero results;
 * the interrupt button cancels pool threads.
 */
package ui.sim;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import mhp2g.MHDecoResults;
import mhp2g.MHResult;
import mhp2g.MHResults;
import mhp2g.SearchParam;
import mhp2g.search.MHSimulator;

import parser.MHMaster;

import skill.MHSkillRireki;

import thread.MHCharmThread;
import thread.MHSimThread;
import thread.MHSimTotyuThread;

import ui.ComboPanel;
import ui.MHButton;
import ui.RadioPanel;

import util.MHGlobal;
import util.MHProperties;
import util.MHSave;
import util.Rank;

/**
 * 負責檢索窗北部位置的種類
 */
public class OpeNorthPanel extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	
	//----------------------------------------------------------------
	
	public static String[] typeLabels = new String[]{"近战", "远程"};			// 武器種類標籤
	public static String[] sexLabels = new String[]{"男性", "女性"};			// 性別標籤
	
	//----------------------------------------------------------------
	
	public JButton	 			search;						// 檢索按鈕
	public JButton				tyudan;
	public JToggleButton		manual;						// 使用方法
	
	/**
	 * Row 0 holds the combos for type 1 and row 1 those for any other type, eight in each row.
	 * createSearchParam reads only the row that matches the chosen type.
	 */
	public ComboPanel[][]	box;							// 技能下拉配方(遠近別)
	
	public JComboBox bslo[];								// 武器孔数下拉配方(遠近別)
	
	public RadioPanel 			typePanel;					// 種類單選按鈕一覽
	public RadioPanel			sexPanel;					// 性別單選按鈕一覽
	
	public JComboBox 			hunterRank;					// 猟人等級下拉配方
	public JComboBox 			villageRank;				// 村等級下拉配方
	
	//----------------------------------------------------------------
	
	private static JLabel rankLabel = new JLabel("进度");				// 進度標籤
	
	private static JLabel bukiSloLabel = new JLabel("武器孔数");			// 武器孔數標籤
	
	/**
	 * Positions in this list are the indexes that createSearchParam and setSelectedBslo translate
	 * to and from autoSearch values, so reordering the entries breaks both switches.
	 */
	private static String[][] bukiSloName = new String[][]{				// 孔數表示的內容
		{"自动", "武器孔数３", "武器孔数２", "武器孔数１", "武器没有孔", "没有装饰品"},
	};
		
	//--------------------------------------------------------
	
	private static JLabel legendLabel = new JLabel("传奇珠技能");			// 傳奇玉技能標籤
	public JComboBox blegend;									// 傳奇玉技能下拉配方
	public JComboBox blegendSlot;								// 傳奇玉技能孔數下拉配方
	
	private static String[] legendName = new String[]{					// 傳奇玉名字表示的內容
		"匠/研磨师", "剑术/锋利度",
		"装填术/攻击", "达人/斗魂",
		"达人/痛击", "拔刀会心/拔刀灭气",
		"笛/KO术","断食/回避距离",
		"反动/加护", "飞人/贯通弹强化",
		"飞人/散弹强化", "飞人/通常弹强化",
		"快速装填/听觉保护", "风压抵抗/攻击",
		"攻击/回避性能", "回避性能/达人",
		"会心回复体力/加护", "食事/听觉保护",
		"特殊攻击/广域化","体术/回避性能",
		"团队精神/防御","运气/剥取",
		"炸弹术/高速设置",
	};
	
	private static final Object[] legendSlotList = new Object[]{		// 傳奇玉孔數一覽
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10
	};
	
	//--------------------------------------------------------
	
	/**
	 * 生成檢索窗的北部的對象的實例
	 * <p>調整位置放置坐標
	 * 每個物件被追加</p>
	 */
	public OpeNorthPanel() {
		
		setLayout(null);
		
		addMouseListener(new SkillClick());
		
		//---------------------------------------------------------------------------------------
		// 近戰・遠程
		//-------------------------------------------------------------
		
		typePanel = new RadioPanel(typeLabels);
		typePanel.addActionListener(this);
		typePanel.addMouseListener(new SkillClick());
		add(typePanel);
		
		sexPanel = new RadioPanel(sexLabels);
		sexPanel.addActionListener(this);
		sexPanel.addMouseListener(new SkillClick());
		add(sexPanel);
		
		//---------------------------------------------------------------------------------------
		
		box = new ComboPanel[2][8];
		
		// 初期化・追加
		//-------------------------------------------------------------
		
		String[] kenList = new String[MHMaster.SKILL_KEN_NAME.size() + 1];
		// Index 0 is a placeholder, so combo index n maps to MHMaster.SKILL_KEN_INDEX.get(n - 1)
		// in createSearchParam. The name list and the index list must therefore keep the same
		// order.
		kenList[0] = "选择技能";
		System.arraycopy(MHMaster.SKILL_KEN_NAME.toArray(new String[0]), 0, kenList, 1, MHMaster.SKILL_KEN_NAME.size());
		
		for (int i = 0; i < box[0].length; i++) {
			box[0][i] = new ComboPanel(kenList);
			box[0][i].addActionListener(this);
			box[0][i].addMouseListener(new SkillClick(box[0][i]));
			add(box[0][i]);
		}
		
		String[] gunList = new String[MHMaster.SKILL_GUN_NAME.size() + 1];
		gunList[0] = "选择技能";
		System.arraycopy(MHMaster.SKILL_GUN_NAME.toArray(new String[0]), 0, gunList, 1, MHMaster.SKILL_GUN_NAME.size());
		
		for (int i = 0; i < box[1].length; i++) {
			box[1][i] = new ComboPanel(gunList);
			box[1][i].addActionListener(this);
			box[1][i].addMouseListener(new SkillClick(box[1][i]));
			add(box[1][i]);
			// The type 1 row is the visible set by default; a saved status may swap the rows
			// below.
			box[1][i].setVisible(false);
		}
		
		add(bukiSloLabel);
		bukiSloLabel.setSize(new Dimension(130, 25));
		
		bslo = new JComboBox[2];
		for (int i = 0; i < 2; i++) {
			bslo[i] = new JComboBox(bukiSloName[0]);
			bslo[i].setSize(new Dimension(130, 25));
			bslo[i].addMouseListener(new SkillClick());
			add(bslo[i]);
		}
		bslo[1].setVisible(false);
		// Both slot combos start on index 4, which createSearchParam turns into autoSearch 0.
		bslo[0].setSelectedIndex(4);
		bslo[1].setSelectedIndex(4);
		
		add(rankLabel);
		rankLabel.setSize(new Dimension(100, 25));
		
		hunterRank = new JComboBox(Rank.hunterRankName);
		hunterRank.setSize(new Dimension(65, 25));
		hunterRank.addActionListener(this);
		hunterRank.addMouseListener(new SkillClick());
		// Both rank combos are disabled for the user, yet createSearchParam still reads their
		// current selections.
		hunterRank.setEnabled(false);
		add(hunterRank);
		
		villageRank = new JComboBox(Rank.villageRankName);
		villageRank.setSize(new Dimension(65, 25));
		villageRank.addActionListener(this);
		villageRank.addMouseListener(new SkillClick());
		villageRank.setEnabled(false);
		add(villageRank);

		// 傳奇玉
		add(legendLabel);
		legendLabel.setSize(new Dimension(130, 25));
		
		blegend = new JComboBox(legendName);
		blegend.setSize(new Dimension(90, 25));
		blegend.addActionListener(this);
		blegend.addMouseListener(new SkillClick());
		add(blegend);
		
		blegendSlot = new JComboBox(legendSlotList);
		blegendSlot.setSize(new Dimension(40, 25));
		blegendSlot.addActionListener(this);
		blegendSlot.addMouseListener(new SkillClick());
		add(blegendSlot);
		
		search = new MHButton("搜索");
		search.addActionListener(this);
		search.addMouseListener(new SkillClick());
		add(search);
		search.setVisible(true);
		
		tyudan = new MHButton("中断");
		tyudan.addActionListener(this);
		tyudan.addMouseListener(new SkillClick());
		add(tyudan);
		// The interrupt button shares the search button's location, so the two are swapped by
		// visibility and never shown together.
		tyudan.setVisible(false);
		
		manual = new JToggleButton("使用方法");
		manual.addActionListener(this);
		manual.addMouseListener(new SkillClick());
		add(manual);
		manual.setSize(new Dimension(65, 25));
		manual.setMargin(new Insets(0, 0, 0, 0));
		manual.setVisible(true);
		manual.setSelected(true);
		
		//---------------------------------------------------------------------------------------
		// 保存状态读取
		//-------------------------------------------------------------
		
		MHProperties mhp = MHSave.loadStatus();
		
		// Without a saved status, the radio panels, PARAM and combo visibility keep their
		// defaults.
		if (mhp != null) {
			
			typePanel.setValue(mhp.getType());
			sexPanel.setValue(mhp.getSex());
			
			MHGlobal.PARAM.sex = mhp.getSex();
			MHGlobal.PARAM.type = mhp.getType();
			
			for (int i = 0; i < box[0].length; i++) {
				// One skill row is visible for type 1 or type 2; any other type value hides both
				// rows.
				box[0][i].setVisible(MHGlobal.PARAM.type == 1);
				box[1][i].setVisible(MHGlobal.PARAM.type == 2);
			}
			
			MHGlobal.PARAM.hunterRank = new Rank(mhp.getHunterRank());
			hunterRank.setSelectedIndex(MHGlobal.PARAM.hunterRank.getHunterRankListIndex());
			
			MHGlobal.PARAM.villageRank = new Rank(mhp.getVillageRank());
			villageRank.setSelectedIndex(MHGlobal.PARAM.villageRank.getVillageRankListIndex());
			
			bslo[0].setVisible(MHGlobal.PARAM.type == 1);
			bslo[1].setVisible(MHGlobal.PARAM.type == 2);
		}
		
		// Positioning runs last, after every component exists and the fixed-size ones have their
		// sizes.
		setLocation();
	}

	/**
	 * 設置坐標
	 */
	private void setLocation() {
		
		int xMar = 0;															// 外邊幅 X
		int yMar = 0;															// 外邊幅 Y
		int ySpace = 1;
		
		// With a null layout, each component is placed at an absolute point. y grows by each
		// component's height plus a gap, and both skill rows share every slot. The -5 adjustments
		// make later rows overlap, so a 25-pixel label moves y down by only 20.
		int y = 0;
		
		//--------------------------------------------
		// 技能選單項
		//--------------------------------------------
		
		for (int i = 0; i < box[0].length; i++) {
			box[0][i].setLocation(xMar, y);
			box[1][i].setLocation(xMar, y);
			y += box[0][i].getHeight() + 1;
		}
		
		//--------------------------------------------
		// 單選按鈕
		//--------------------------------------------
		
		typePanel.setLocation(xMar, y);
		y += typePanel.getHeight() + ySpace;
		
		sexPanel.setLocation(xMar, y);
		y += sexPanel.getHeight() + ySpace - 5;
		
		//--------------------------------------------
		// 武器孔數・傳奇玉
		//--------------------------------------------
		
		bukiSloLabel.setLocation(xMar, y);
		y += bukiSloLabel.getHeight() - 5;

		bslo[0].setLocation(xMar, y);
		bslo[1].setLocation(xMar, y);
		y += bslo[0].getHeight() - 5;
		
		legendLabel.setLocation(xMar, y);
		y += legendLabel.getHeight() - 5;
		
		blegend.setLocation(xMar, y);
		blegendSlot.setLocation(xMar + blegend.getWidth(), y);
		y += 30;
		
		//--------------------------------------------
		// 按鈕
		//--------------------------------------------
		
		search.setLocation(xMar, y);
		tyudan.setLocation(xMar, y);
		// The usage toggle sits to the right of the search button and reads that button's width,
		// so the search button must already be sized.
		manual.setLocation(xMar + search.getWidth(), y);
	}
	
	//---------------------------------------------------------------------------------------
	
	/* (非 Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
	
		// The branches are checked in order and at most one acts per event. Any exception from a
		// branch is printed rather than propagated.
		try {
		if (e.getSource().equals(manual)) {
			SimViews.mainPanel.dispManual(manual.isSelected());
		
		} else if (sexPanel.isToggleEvent(e)) {
			MHGlobal.PARAM.sex = sexPanel.getValue();
			
			// Runs after PARAM.sex is stored, so any read of PARAM during the south panel refresh
			// gets the new value.
			SimViews.opeSouthPanel.updateJyogaiKoteiCombo();
			
		} else if (typePanel.isToggleEvent(e)) {
			MHGlobal.PARAM.type = typePanel.getValue();
			
			for (int i = 0; i < box[0].length; i++) {
				box[0][i].setVisible(MHGlobal.PARAM.type == 1);
				box[1][i].setVisible(MHGlobal.PARAM.type == 2);
			}
			
			bslo[0].setVisible(MHGlobal.PARAM.type == 1);
			bslo[1].setVisible(MHGlobal.PARAM.type == 2);
			
			SimViews.opeSouthPanel.updateJyogaiKoteiCombo();
			
		} else if (e.getSource().equals(hunterRank)) {
			MHGlobal.PARAM.hunterRank = Rank.convertSearchListToHunterRank(hunterRank);
	
		} else if (e.getSource().equals(villageRank)) {
			MHGlobal.PARAM.villageRank = Rank.convertSearchListToVillageRank(villageRank);
		
		} else if (e.getSource().equals(search)) {
			
			manual.setSelected(false);
			SimViews.mainPanel.dispManual(false);
			// Earlier search threads are cancelled before the new parameters replace
			// MHGlobal.PARAM.
			MHGlobal.threadPool.cancelAny();
			
			// createSearchParam copies sibori from the previous MHGlobal.PARAM, so this call must
			// come before the assignment below.
			SearchParam param = createSearchParam();
			MHGlobal.PARAM = param;
			
			long startCheck = System.currentTimeMillis();
			// The skill-check run executes synchronously on the calling thread, and only a
			// non-empty result starts the full search.
			SearchParam paramCheck = param.getSkillCheckInstance();
			MHSimulator mhsCheck = new MHSimulator(paramCheck);
			MHResults mhrCheck = mhsCheck.exec();
			
			if (mhrCheck.size() != 0) {
				tyudan.setVisible(true);
				search.setVisible(false);
				
				SimViews.resultEquipPanel.resultTableOn();
				// The two-argument setMessage writes even when pool threads are running.
				SimViews.opeCenterPanel.setMessage("搜索中...", true);
				
				MHSimThread mhst = new MHSimThread(param);
				MHSimTotyuThread mhstt = new MHSimTotyuThread(mhst);
				
				// Both threads are registered in the pool before they start, so cancelAny from the
				// interrupt button or from a new search reaches them.
				MHGlobal.threadPool.add(mhst);
				MHGlobal.threadPool.add(mhstt);
				
				mhst.start();
				mhstt.start();
	
			} else {
				MHDecoResults mhdr = new MHDecoResults(new MHResult(new SearchParam()));
				SimViews.resultTamaPanel.table.updateTable(mhdr);
				
				// Elapsed time spans from before getSkillCheckInstance to this point; a start of
				// 1000 and an end of 1250 prints 250 milliseconds.
				long endCheck = System.currentTimeMillis();
				SimViews.opeCenterPanel.setMessage("搜索结束，" + (endCheck - startCheck) + "毫秒", true);
				SimViews.opeCenterPanel.addMessage("结果0件", true);
				
				// The charm search starts only after charm loading has ended and succeeded. While
				// loading continues, or after a failure, a message is appended and the buttons
				// stay as they were.
				if (!MHMaster.omaloadingend) {
					SimViews.opeCenterPanel.addMessage("■正在读取全部护石，请等待搜索护石。", true);
					
				} else if (!MHMaster.omaloaded) {
					SimViews.opeCenterPanel.addMessage(MHMaster.OMALOAD_ERROR, true);
				}
				
				else {
					tyudan.setVisible(true);
					search.setVisible(false);
					
					MHCharmThread mhct = new MHCharmThread(paramCheck);
					MHGlobal.threadPool.add(mhct);
					mhct.start();
				}
			}
		
		} else if (e.getSource().equals(tyudan)) {
			// 中断処理
			MHGlobal.threadPool.cancelAny();
			// After cancelling, the search button takes back the position it shares with the
			// interrupt button.
			tyudan.setVisible(false);
			search.setVisible(true);
		}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//---------------------------------------------------------------------------------------
	
	/**
	 * 創建對象用於搜索參數的實例
	 * @return 對象參數
	 */
	public SearchParam createSearchParam() {
		
		SearchParam param = new SearchParam();
		
		param.type = typePanel.getValue();
		param.sex = sexPanel.getValue();
		
		// コンボから武器孔数の取得
		int bsloIndex = (param.type == 1) ? bslo[0].getSelectedIndex() : bslo[1].getSelectedIndex();
		
		// Maps the slot combo index to autoSearch: 0 gives -2, indexes 1 to 3 give 3 down to 1, 4
		// gives 0 and 5 gives -1. With no selection (index -1), no case matches and autoSearch
		// keeps the value the new SearchParam set.
		switch (bsloIndex) {
		
		case 0:
			param.autoSearch = -2;			// 自動
			break;
		
		case 1:
			param.autoSearch = 3;			// 武器孔数３
			break;
		
		case 2:
			param.autoSearch = 2;			// 武器孔数２
			break;
		
		case 3:
			param.autoSearch = 1;			// 武器孔数１
			break;
		
		case 4:
			param.autoSearch = 0;			// 武器孔なし
			break;
		
		case 5:
			param.autoSearch = -1;			// 装飾品なし
			break;
		}
		
		param.hunterRank = Rank.convertSearchListToHunterRank(hunterRank);
		param.villageRank = Rank.convertSearchListToVillageRank(villageRank);
		
		// コンボから選択スキルを調べて格納
		//--------------------------------------------
		
		ComboPanel selectedBox[];
		List skillIndex;
		
		// Type 1 reads row 0 with the ken index list; every other type value reads row 1 with the
		// gun index list.
		if (param.type == 1) {
			selectedBox = box[0];
			skillIndex = MHMaster.SKILL_KEN_INDEX;
		} else {
			selectedBox = box[1];
			skillIndex = MHMaster.SKILL_GUN_INDEX;
		}
		
		List skills = new ArrayList();																// 設置スキルリスト
		
		for (ComboPanel combo : selectedBox) {
			int selectedIndex = combo.getSelectedIndex();									// 選択した技能的指數
			
			// Index 0 is the placeholder and is skipped. For type 1, index 3 adds
			// SKILL_KEN_INDEX.get(2). Choosing the same skill in two combos adds it twice.
			if (selectedIndex > 0) {
				skills.add(skillIndex.get(selectedIndex - 1));
			}
		}
		
		int searchSkill[] = new int[skills.size()];
		
		for (int i = 0; i < searchSkill.length; i++) {
			// The unboxing cast needs the index lists to hold Integer values; otherwise a
			// ClassCastException is thrown.
			searchSkill[i] = (Integer) skills.get(i);
		}
		
		param.setSkills(searchSkill);
		
		//--------------------------------------------
		// 最近使用技能
		//--------------------------------------------
		
		MHSkillRireki sr = MHSkillRireki.getInstance();
		
		// Skills go into the history from last to first, so the first combo's skill is the last
		// one passed to addSkill. Type 1 uses history slot 0.
		for (int i = searchSkill.length - 1; i >= 0; i--) {
			
			int st = searchSkill[i];
			sr.addSkill(param.type - 1, MHMaster.SKILL.get(st));
		}
		
		// sibori is carried over from the current global parameters, not read from this panel.
		param.sibori = MHGlobal.PARAM.sibori;
		param.isUseJyogai = SimViews.opeSouthPanel.isJyogaiSelected();
		param.matome = SimViews.opeSouthPanel.isMatomeSelected();
		
		try {
			// Text that does not parse as an int falls back to 9999, and the field is rewritten to
			// show it; "abc" gives 9999.
			param.ganba = Integer.parseInt(SimViews.opeSouthPanel.ganba.getText());
			
		} catch (Exception ex) {
			param.ganba = 9999;
			SimViews.opeSouthPanel.ganba.setText(Integer.toString(9999));
		}
		
		return param;
	}
	
	/**
	 * 取得当前种类的武器孔数下拉配方
	 * @return 把下拉箱作为 return的对象
	 */
	public JComboBox getBsloCombo() {
		
		// Chooses by the radio panel's current value, not by MHGlobal.PARAM.type, which matches
		// the row createSearchParam reads.
		if (typePanel.getValue() == 1) {
			return bslo[0];
			
		} else {
			return bslo[1];
		}
	}
	
	/**
	 * 设置武器孔数下拉配方的选择
	 * @param bslo 武器孔数
	 */
	public void setSelectedBslo(int bslo) {
		
		JComboBox bsloCombo = getBsloCombo();
		
		int setIndex = 0;
		
		// This is the inverse of the switch in createSearchParam: 2 selects index 2 and 3 selects
		// index 1. Any value outside -2 to 3 selects index 0, the automatic entry.
		switch (bslo) {
		
		case -2:
			setIndex = 0;			// 自動
			break;
		
		case -1:
			setIndex = 5;			// 装飾品なし
			break;
			
		case 0:
			setIndex = 4;			// 武器孔なし
			break;
			
		case 1:
			setIndex = 3;			// 武器孔数１
			break;
			
		case 2:
			setIndex = 2;			// 武器孔数２
			break;
		
		case 3:
			setIndex = 1;			// 武器孔数３
			break;
		}
		
		bsloCombo.setSelectedIndex(setIndex);
	}
}
