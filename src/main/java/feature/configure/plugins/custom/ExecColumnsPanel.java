/*
 * Lists every column of a full ExecTableColumnCollection as a check box named after the column and
 * labelled with its translation. loadData ticks the columns the manager shows now, or every column
 * when the manager returns null. saveData acts only when confirmed: it collects the ticked names
 * and gives the manager the full collection filtered to those names.
 */
package feature.configure.plugins.custom;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;
import jexec.ExecTableColumnCollection;
import jexec.ExecTableColumnMgr;

/**
 * The column picker of a trades table: one check box per column; applying keeps the ticked ones.
 */
public class ExecColumnsPanel extends ConfigPanel {

    private final ExecTableColumnMgr columnManager;
    private final ExecTableColumnCollection allColumns = new ExecTableColumnCollection();
    private final List boxes = new ArrayList();

    public ExecColumnsPanel(ExecTableColumnMgr columnManager) {
        super();
        this.columnManager = columnManager;
        for (int i = 0; i < allColumns.size(); i++) {
            String name = allColumns.getName(i);
            JCheckBox box = new JCheckBox(Language.translate(name));
            box.setName(name);
            boxes.add(box);
            add(box);
        }
    }

    @Override
    protected void loadData() {
        ExecTableColumnCollection shown = columnManager.getColumns();
        for (Object o : boxes) {
            JCheckBox box = (JCheckBox) o;
            box.setSelected(shown == null || shown.contains(box.getName()));
        }
    }

    @Override
    protected void saveData(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        // The box names equal the column names set in the constructor, so filter can match them
        // against allColumns, which keeps the collection's own column order.
        List selected = new ArrayList();
        for (Object o : boxes) {
            JCheckBox box = (JCheckBox) o;
            if (box.isSelected()) {
                selected.add(box.getName());
            }
        }
        columnManager.setColumns(ExecTableColumnCollection.filter(allColumns, selected));
    }
}
