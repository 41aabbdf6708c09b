/*
 * Shows order presets from a shared list in a scrollable list, each wrapped in an
 * OrderDefaultWrapper. The constructor schedules a ReloadTask on the event thread. reload clears
 * and refills the model from the source, restores the old selection index if it is still in range,
 * then runs a RefreshTask. getSelected unwraps the selected entry.
 */
package feature.configure.order;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import belvalio.OrderDefault;

/**
 * Lists the order presets; reload reads them again from their source and refresh repaints the
 * list keeping the selection.
 */
class OrderSettingsPanel
    extends JPanel
{
    OrderSettingsPanel(java.util.List<OrderDefault> source)
    {
        super(new BorderLayout());
        this.source = source;
        add(new JScrollPane(list), BorderLayout.CENTER);
        // invokeLater defers the fill until construction has finished, so the model stays empty
        // until then.
        SwingUtilities.invokeLater(new ReloadTask(this));
    }

    static void reload(OrderSettingsPanel panel)
    {
        // The selection is kept by position, not by preset. For example, index 4 with only 3
        // presets left is dropped by the check below, and reordered presets select whatever now
        // sits there.
        int selected = panel.list.getSelectedIndex();
        panel.model.clear();
        for (OrderDefault d : panel.source) {
            panel.model.addElement(new OrderDefaultWrapper(d));
        }
        if (selected >= 0 && selected < panel.model.getSize()) {
            panel.list.setSelectedIndex(selected);
        }
        new RefreshTask(panel).run();
    }

    static void refresh(OrderSettingsPanel panel)
    {
        panel.list.revalidate();
        panel.list.repaint();
    }

    OrderDefault getSelected()
    {
        Object o = list.getSelectedValue();
        // Null when nothing is selected; reload only adds OrderDefaultWrapper elements, so the
        // cast holds.
        return o == null ? null : ((OrderDefaultWrapper) o).getOrderDefault();
    }

    private final java.util.List<OrderDefault> source;
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
}
