package feature.configure.panels.custom.driver_panels;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A list of security types to filter by, shown as check boxes under "ALL".
 */
class FilterPanel extends JPanel {

    private final JList list;

    FilterPanel(Object[] positionTypes) {
        super(new BorderLayout());
        list = new JList(positionTypes);
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setCellRenderer(new ListRendererCheckBox(this));
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    JList getList() {
        return list;
    }

    Object[] getSelection() {
        return list.getSelectedValuesList().toArray();
    }
}
