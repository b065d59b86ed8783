/*
 * Builds a grid of two rows of seven combo boxes, where row 0 is shown when MHGlobal.PARAM.type is
 * 1 and row 1 otherwise. Each box starts with the same two entries, and its listeners get its row
 * and column. addThis places every box on a container. update refreshes items, selection and
 * visibility from a Sibori, and clear resets only the visible row.
 */
package ui.deco;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import parser.Sibori;

import util.MHGlobal;
import util.MHUtil;

public class SiboriCombos {

	private static final Dimension comboDim = new Dimension(155, 25);
	
	private JComboBox combos[][];
	
	public SiboriCombos(Sibori sibori) {
		
		combos = new JComboBox[2][7];
		
		List item = new ArrayList();
		item.add("全部");
		item.add("使用排除设置");
		
		for (int i = 0; i < combos.length; i++) {
			for (int j = 0; j < combos[i].length; j++) {
				
				combos[i][j] = new JComboBox(item.toArray());
				
				combos[i][j].setSize(comboDim);
				combos[i][j].addActionListener(new SiboriComboChange(i, j, sibori));
				combos[i][j].addMouseListener(new SiboriMigiClick2(i, j));
			}
		}
	}
	
	public void addThis(JComponent comp) {
		
		for (int i = 0; i < combos.length; i++) {
			for (int j = 0; j < combos[i].length; j++) {
				comp.add(combos[i][j]);
			}
		}
	}
	
	public void update(Sibori sibori) {
		
		int index[][] = sibori.index;
		String fix[][] = sibori.fixEquip;
		
		int typeIndex = MHGlobal.PARAM.type == 1 ? 0 : 1;
		
		for (int i = 0; i < combos.length; i++) {
			for (int j = 0; j < combos[i].length; j++) {
				
				// Column j is a combo position. MHUtil.convertJyogaiPosToBui turns it into the
				// column used to index both sibori.index and sibori.fixEquip.
				int bui = MHUtil.convertJyogaiPosToBui(j);
				
				String f = fix[i][bui];
				JComboBox jc = combos[i][j];
				
				int idx = index[i][bui];
				
				if (f != null) {
					for (int k = 2; k < jc.getItemCount(); k++) {
						jc.removeItemAt(k);	
					}
					
					jc.addItem(f);
				}
				// The stored index must be below the item count, so index 2 is valid only when a
				// fixed item was appended above. JComboBox rejects larger values with
				// IllegalArgumentException.
				jc.setSelectedIndex(idx);
				jc.setVisible(i == typeIndex);
			}
		}
	}
	
	public void clear() {
		
		JComboBox combo[] = getParamCombos();
		
		for (int j = 0; j < combo.length; j++) {
			
			JComboBox jc = combo[j];
			
			for (int k = 2; k < jc.getItemCount(); k++) {
				jc.removeItemAt(k);	
			}
			
			jc.setSelectedIndex(0);
		}
	}
	
	public JComboBox[][] getCombos() {
		return combos;
	}
	
	public JComboBox[] getParamCombos() {
		
		int typeIndex = MHGlobal.PARAM.type == 1 ? 0 : 1;
		return combos[typeIndex];
	}

}
