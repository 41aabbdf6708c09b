package feature.yieldoptimizer.details;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jtable.layout.LayoutTable;

/**
 * The table of the details panel. A click on a row toggles the flagged-position popup of its
 * contract (DetailsTableModel.refreshRow).
 */
class DetTable extends LayoutTable {
    private static final long serialVersionUID = 1L;

    DetTable(final SblDetailsPanel panel, final DetailsTableModel model) {
        super(model);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                BorrowFeeItem item = panel.getSelectedItem();
                if (item != null) {
                    model.selection().add(item);
                    model.refreshRow(item);
                }
            }
        });
    }
}
