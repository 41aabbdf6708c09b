/*
 * Refills the second combo whenever the first combo fires an action, and disables the third combo
 * each time.
 */
package scanner.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JComponent;

import trader.common.ComponentFactory;
import trader.common.ui.ComboModel;

class SecondComboListener
    implements ActionListener
{
  final TripleComboField field;
  final TripleValues values;
  final TripleComboBoxes boxes;
  
  SecondComboListener (TripleComboBoxes boxes, TripleComboField field, TripleValues values)
  {
    this.boxes = boxes;
    this.field = field;
    this.values = values;
  } // SecondComboListener
  
  @Override
  public void actionPerformed (ActionEvent eventData)
  {
    ComponentFactory.styleComponents( new JComponent[] { this.boxes.getFirstCombo(), this.boxes.getSecondCombo(), this.boxes.getThirdCombo() });
    // Index 0 is the "any" entry that insertKeys puts first, and -1 means no selection; both leave
    // the lower combos disabled, with the third showing the shared list that was just cleared.
    int role = this.boxes.getFirstCombo().getSelectedIndex();
    TripleComboField.getSharedList().clear ();
    if ((role == 0) || (role == -1))
    {
      this.boxes.getSecondCombo().setEnabled( false);
      this.boxes.getSecondCombo().setModel( new ComboModel( new ArrayList()));
      this.boxes.getThirdCombo().setEnabled( false);
      this.boxes.getThirdCombo().setModel( new ComboModel( TripleComboField.getSharedList()));
      return;
    } // if first entry or nothing selected
    ArrayList list = null;
    // Index 1 is the "same" entry only while the field is loading, because insertKeys adds it only
    // then, so it gets no sub-entries. Any other index is looked up in the combo map, whose value
    // for that key is cast to a Map; those keys, headed by the second level's any and same
    // entries, fill the second combo.
    if ((role == 1) &&
        (this.boxes.field.isLoading() == true))
      list = new ArrayList();
    else
      list = new ArrayList( ((Map)this.values.getComboMap().get( this.boxes.getFirstCombo().getSelectedItem())).keySet());
    TripleComboBoxes.insertKeysInto( this.boxes, list, TripleComboBoxes.secondMinKeyOf( this.boxes), TripleComboBoxes.secondMaxKeyOf( this.boxes));
    this.boxes.getSecondCombo().setModel( new ComboModel( list));
    this.boxes.getSecondCombo().setEnabled( true);
    this.boxes.getThirdCombo().setEnabled( false);
  } // actionPerformed
  
} /* SecondComboListener */
