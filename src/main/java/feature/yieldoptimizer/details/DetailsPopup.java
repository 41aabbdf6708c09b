package feature.yieldoptimizer.details;

import brabeto.PositionEntry;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * Popup of the details panel: shows the flagged position (quantity and size) of a row's
 * contract beside the details table. One popup per panel, installed by DetailsTableModel.
 */
public class DetailsPopup extends JPopupMenu {
    private final SblDetailsPanel panel;
    private final DetailsTableModel model;
    private BorrowFeeItem shownItem;

    public DetailsPopup(SblDetailsPanel panel, DetailsTableModel model) {
        this.panel = panel;
        this.model = model;
    }

    public void show(PositionEntry position, BorrowFeeItem item) {
        removeAll();
        add(new JLabel(item.contract().symbol() + " " + position.getQuantity() + " (" + position.getSize() + ")"));
        shownItem = item;
        item.setPopupShown(true);
        if (panel.isShowing()) {
            int row = model.rowList().indexOf(item);
            show(panel, panel.getWidth() / 2, Math.max(row, 0) * 16);
        }
    }

    public void hide(BorrowFeeItem item) {
        item.setPopupShown(false);
        if (shownItem == item) {
            shownItem = null;
            setVisible(false);
        }
    }
}
