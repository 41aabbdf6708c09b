package veldaren.table;

import java.awt.event.ActionEvent;

import veldaren.EditableCombo;

import jutils.Log;

/**
 * An editable combo box reporting edits with the action command
 * <code>"comboBoxEdited"</code>.
 */

public final class EditableTreeCombo
   extends EditableCombo
{
   /**
    * Commits the editor item to the model, unless the popup is visible and
    * the item is empty, in which case the current selection is kept; then
    * hides the popup and fires an action event with the command
    * <code>"comboBoxEdited"</code>.
    */

   @Override
   public void actionPerformed(ActionEvent ev)
   {
      Object item = getEditor().getItem();

      if (isPopupVisible() && Log.isEmpty(item))
         setSelectedItem(getSelectedItem());
      else
         getModel().setSelectedItem(item);
      
      setPopupVisible(false);

      String saveCommand = getActionCommand();
      setActionCommand("comboBoxEdited");
      fireActionEvent();
      setActionCommand(saveCommand);
   }
}
