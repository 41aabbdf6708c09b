/*
 * Edits the ordered columns of one Layout with two lists: loadData fills shown from the layout
 * and, for ticker layouts, available from the catalog columns it lacks. Add and Remove move
 * selected columns between the models, Up and Down shift the selected shown column one step, and
 * saveData on OK replaces the layout's columns with the shown list. Until then the two models are
 * the only edit state, so cancel leaves the layout untouched.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.configure.panels.generic.ConfigPanel;
import ji18n.Language;
import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.TickerColumns;

/**
 * The page of one layout ("Configure Columns"): the columns it can show and the columns it shows,
 * in order. Columns are added, removed and moved; OK gives the layout the shown list and its
 * tables follow.
 */
public class LayoutPanel extends ConfigPanel {

    private final Layout layout;
    private final DefaultListModel<Column> available = new DefaultListModel<Column>();
    private final DefaultListModel<Column> shown = new DefaultListModel<Column>();
    private final JList<Column> availableList = new JList<Column>(available);
    private final JList<Column> shownList = new JList<Column>(shown);

    public LayoutPanel(Layout layout) {
        super();
        this.layout = layout;
        setLayout(new BorderLayout());
        // Both lists share one renderer that draws each Column by its header text rather than its
        // toString.
        DefaultListCellRenderer renderer = new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                return super.getListCellRendererComponent(list, ((Column) value).getHeaderText(), index, selected, focus);
            }
        };
        availableList.setName("Available");
        availableList.setCellRenderer(renderer);
        shownList.setName("Shown");
        shownList.setCellRenderer(renderer);
        JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 4));
        buttons.add(button("Add", new Runnable() { public void run() { move(availableList, available, shown); } }));
        buttons.add(button("Remove", new Runnable() { public void run() { move(shownList, shown, available); } }));
        buttons.add(button("Up", new Runnable() { public void run() { shift(-1); } }));
        buttons.add(button("Down", new Runnable() { public void run() { shift(1); } }));
        JPanel center = new JPanel(new GridLayout(1, 2, 8, 0));
        center.add(new JScrollPane(availableList));
        center.add(new JScrollPane(shownList));
        add(center, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
    }

    private static JButton button(String key, final Runnable action) {
        JButton b = new JButton(Language.translate(key));
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
        return b;
    }

    /**
     * Each selected column leaves source and is appended to target, so Add puts columns at the end
     * of the shown list; with no selection nothing moves.
     */
    private static void move(JList<Column> from, DefaultListModel<Column> source, DefaultListModel<Column> target) {
        for (Column c : from.getSelectedValuesList()) {
            source.removeElement(c);
            target.addElement(c);
        }
    }

    private void shift(int by) {
        int i = shownList.getSelectedIndex();
        // Ignored without a selection or when the step leaves the list: with 3 shown columns, Down
        // on index 2 targets 3.
        if (i < 0 || i + by < 0 || i + by >= shown.size()) {
            return;
        }
        // Removing then reinserting at i + by swaps the column with its neighbour, e.g. index 1
        // down lands at 2; the selection follows it.
        shown.add(i + by, shown.remove(i));
        shownList.setSelectedIndex(i + by);
    }

    /** Shown: the layout's columns; available: the ticker columns catalog's other columns. */
    @Override
    protected void loadData() {
        // Both models are cleared first so a repeated load does not duplicate entries.
        shown.clear();
        available.clear();
        for (int i = 0; i < layout.getColumnCount(); i++) {
            shown.addElement(layout.getColumn(i));
        }
        // Only ticker-column layouts get an available list; others can only be reordered or
        // trimmed.
        if (layout.getColumns() instanceof TickerColumns) {
            Columns catalog = TickerColumns.catalog();
            for (int i = 0; i < catalog.size(); i++) {
                if (!layout.getColumns().containsColumnId(catalog.getColumnAt(i).getId())) {
                    // The added column is the layout's own ticker column found by the catalog id,
                    // not the catalog entry.
                    available.addElement(layout.getTickerColumns().getColumnById(catalog.getColumnAt(i).getId()));
                }
            }
        }
    }

    /** On OK the layout shows the shown list in its order and its tables follow. */
    @Override
    protected void saveData(boolean confirmed) {
        // Cancel writes nothing; the next load rebuilds both lists from the layout.
        if (!confirmed) {
            return;
        }
        Columns columns = layout.getColumns();
        columns.clear();
        for (int i = 0; i < shown.size(); i++) {
            // Each shown column is tied to this layout before it is added back.
            shown.get(i).setLayout(layout);
            columns.add(shown.get(i));
        }
        // Fired once, after the whole list is in place.
        layout.fireLayoutChanged();
    }
}
