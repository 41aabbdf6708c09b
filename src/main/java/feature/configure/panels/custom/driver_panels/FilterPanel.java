package feature.configure.panels.custom.driver_panels;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import veldaren.OptionList;

/**
 * A list of security types to filter by, shown as check boxes under "ALL".
 */
class FilterPanel extends JPanel {

    private final OptionList list;

    FilterPanel(Object[] positionTypes) {
        super(new BorderLayout());
        list = new OptionList(positionTypes, true, true);
        list.setCellRenderer(new ListRendererCheckBox(this));
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    OptionList getList() {
        return list;
    }

    Object[] getSelection() {
        return list.getSelectedOptions();
    }
}
