package jclient;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * <h3>Description:</h3>
 * A page of orders shown in a table: it keeps its orders, can switch to showing the completed
 * ones in a separate view, and is brought to front when one of its orders needs attention.
 */
public class RowTable extends TablePageModel {
    private boolean completed;
    private boolean completedVisible;
    private RowTable completedView;
    private Component parentPanel;

    public RowTable() {
    }

    public RowTable(String pageName) {
        super(pageName);
    }

    /** A table registered under {@code tableId}, shown with {@code tableLayout}; cells are editable when asked. */
    public RowTable(Object tableId, Object tableLayout, boolean editable) {
        super(null, tableLayout, editable);
        setPageName(String.valueOf(tableId));
    }

    public boolean isCompletedMode() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        fireTableDataChanged();
    }

    /** The view of this page's completed orders; made on first use. */
    public RowTable getCompletedView() {
        if (completedView == null) {
            completedView = new RowTable(getPageName());
            completedView.setCompleted(true);
        }
        return completedView;
    }

    public void removeCompletedView() {
        completedView = null;
        completedVisible = false;
    }

    public boolean isCompletedVisible() {
        return completedVisible;
    }

    public void setCompletedVisible(boolean visible) {
        this.completedVisible = visible;
    }

    public Component getParentPanel() {
        return parentPanel;
    }

    public void setParentPanel(Component parentPanel) {
        this.parentPanel = parentPanel;
    }

    public boolean isVisible() {
        return parentPanel != null && parentPanel.isShowing();
    }

    /** Shows the window that holds this page in front of the others. */
    public void bringToFront() {
        if (parentPanel == null) {
            return;
        }
        Window w = SwingUtilities.getWindowAncestor(parentPanel);
        if (w != null) {
            w.toFront();
        }
    }

    /** The index of the row of the order with this id, or -1. */
    public int indexOf(int orderId) {
        return rowForId(orderId);
    }

    /** Removes the rows of this contract. */
    public void remove(OrderContext context) {
        for (int i = getRowCount() - 1; i >= 0; i--) {
            TableRow row = getRow(i);
            if (row.getContext() != null && row.getContext().equals(context)) {
                removeRow(row, i);
            }
        }
    }

    /** The row of the order with this key (its id) shows the contract instead. */
    public void replace(Object orderKey, OrderContext context) {
        int i = orderKey instanceof Integer ? rowForId(((Integer) orderKey).intValue()) : -1;
        if (i >= 0) {
            removeRow(getRow(i), i);
            insertRow(i, new TableRow(context));
        }
    }

    /** Removes the row of this order. */
    public void removeOrder(FixOrder order) {
        int i = rowForId(order.getOrderId());
        if (i >= 0) {
            removeRow(getRow(i), i);
        }
    }

    /** Redraws the row of this order. */
    public void refresh(FixOrder order) {
        updateOrder(order);
    }
}
