package obtator.veldaren.plaf;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The editor of an editable combo box: a text field without border.
 */
public class ItemEditor extends BasicComboBoxEditor {

    public ItemEditor() {
        editor.setBorder(null);
    }
}
