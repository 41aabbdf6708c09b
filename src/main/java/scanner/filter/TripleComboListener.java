/*
 * Rebuilds the third combo box of a three-combo group whenever the group fires an action. The
 * choices come from a map of maps in TripleValues, looked up first by the first combo's selection
 * and then by the second's. Depending on the second combo's index, the third combo is disabled
 * with the shared list, left untouched, emptied while loading, or filled and enabled.
 */
package scanner.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import trader.common.ComponentFactory;
import trader.common.ui.ComboModel;

class TripleComboListener
implements ActionListener
{	
	final TripleComboBoxes owner;
	final TripleComboField field;
	final TripleValues values;
	TripleComboListener(TripleComboBoxes owner,TripleComboField field,TripleValues values)
	{
		this.owner=owner;
		this.field = field;
		this.values = values;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ComponentFactory.refresh(
				new JComponent[]{TripleComboBoxes.firstComboOf(owner),TripleComboBoxes.secondComboOf(owner),TripleComboBoxes.thirdComboOf(owner)});
		// The shared list is cleared on every event, before any branch, so the disabled branches
		// below build their model from an emptied list.
		TripleComboField.getSharedList().clear();
		// Index 0 in the second combo means no further choice, so the third combo is disabled;
		// index -1 (nothing selected) leaves the third combo as it is.
		if(TripleComboBoxes.secondComboOf(owner).getSelectedIndex()==0)
		{
			TripleComboBoxes.thirdComboOf(owner).setEnabled(false);
			TripleComboBoxes.thirdComboOf(owner).setModel(new ComboModel(TripleComboField.getSharedList()));
			return;
		}
		if(TripleComboBoxes.secondComboOf(owner).getSelectedIndex()==-1)
			return;
		boolean gray = false;
		// Only at index 1 does the loading state matter: while the field is loading, data starts
		// empty instead of being read from the map.
		if(TripleComboBoxes.secondComboOf(owner).getSelectedIndex()==1)
			gray = owner.field.isLoading();
		// The looked-up collection is copied into a new list, so the key inserts below change the
		// copy and not the map's collection.
		List data = gray?new ArrayList<Object>():new ArrayList<Object>((Collection)((Map)values.getComboMap().
				get(TripleComboBoxes.firstComboOf(owner).getSelectedItem())).get(TripleComboBoxes.secondComboOf(owner).getSelectedItem()));
		
		// A lookup with no entries disables the third combo. The loading case goes on, so it still
		// gets the min and max keys and is enabled.
		if(data.isEmpty() && gray == false)
		{
			TripleComboBoxes.thirdComboOf(owner).setModel(new ComboModel(TripleComboField.getSharedList()));
			TripleComboBoxes.thirdComboOf(owner).setEnabled(false);
			return;
		}
		
		// The third group's min and max keys are added to the data before it becomes the model,
		// and the first entry is then selected.
		TripleComboBoxes.insertKeysInto(owner, data, TripleComboBoxes.thirdMinKeyOf(owner),TripleComboBoxes.thirdMaxKeyOf(owner));
		TripleComboBoxes.thirdComboOf(owner).setModel(new ComboModel(data));
		TripleComboBoxes.thirdComboOf(owner).setEnabled(true);
		TripleComboBoxes.thirdComboOf(owner).setSelectedIndex(0);
	}
}
