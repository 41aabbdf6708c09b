package trader.alert.detail;

import java.awt.Component;

import javax.swing.JTextField;

import obtator.veldaren.plaf.ItemEditor;

import jutils.Log;

import trader.alert.data.Alert;
import trader.common.document.NumericDocument;

/** Combo box editor that shows and edits the name of an alert */
class AlertNameEditor extends ItemEditor {
  private Alert currentAlert;

  /**
   * The name field gets a plain document, so any text can be typed as a name. If the editor is
   * not a JTextField, only a warning is logged and its document is kept.
   */
  public AlertNameEditor() {
    boolean exclusive = DetailFlags.skipChecks;
    Component editor = getEditorComponent();
    if (exclusive) {
      if (editor instanceof JTextField) ((JTextField)editor).setDocument(new javax.swing.text.PlainDocument());
      else Log.warn("Alert name editor is not a text field");
    } else {
      if (editor instanceof JTextField) {
        JTextField field = (JTextField) getEditorComponent();
        field.setDocument(new javax.swing.text.PlainDocument());
      } else {
        Log.warn("Alert name editor is not a text field");
      }
    }
    // Remove the editor border
    this.editor.setBorder(null);
  }

  @Override
  public void setItem(Object anObject) {
    boolean exclusive = DetailFlags.skipChecks;
    currentAlert = (Alert)anObject;
    String alertName = (currentAlert == null ? "" : currentAlert.getName());
    super.setItem(alertName);
  }

  @Override
  public Object getItem() {
    boolean exclusive = DetailFlags.skipChecks;
    Object item = exclusive ? currentAlert : null;
    if (currentAlert != null) {
      currentAlert.setName(editor.getText());
    }
    item = currentAlert;
    return item;
  }

  /** Forgets the current alert */
  public void clearAlert() {
    this.currentAlert = null;
  }
}
