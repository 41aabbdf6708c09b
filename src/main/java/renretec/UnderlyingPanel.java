/*
 * A panel that shows the underlyings table in a scroll pane. The model is built from the given
 * PennyStatus, and the table shares that status and model and takes its column model from the
 * model's columns. withBorder adds a border labelled "Underlyings".
 */
package renretec;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import trader.common.ComponentFactory;

public class UnderlyingPanel extends JPanel {
    private final UnderlyingTableModel model;
    private final PennyStatus host;
    private final JTable table;

    public UnderlyingTableModel getModel() {
        return this.model;
    }

    public JTable getTable() {
        return this.table;
    }

    public UnderlyingPanel(PennyStatus status, boolean withBorder) {
        super(new BorderLayout());
        this.host = status;
        this.model = UnderlyingTableModel.createModel(this.host);
        this.table = new UnderlyingTable(this.host, this.model, this.model.getColumns().createColumnModel());
        // A margin of 0 leaves no gap between columns.
        this.table.getColumnModel().setColumnMargin(0);
        JScrollPane pane = new JScrollPane(this.table);
        this.add(pane, "Center");
        if (withBorder) {
            this.setBorder(ComponentFactory.createBorder("Underlyings"));
        }

    }
}
