package feature.yieldoptimizer.details;

import feature.yieldoptimizer.tables.MaximizerSBLTable;
import feature.yieldoptimizer.tables.YieldOptimizerRow;

import jclient.Contract2;

/**
 * One row of the details table: a contract of the selected optimizer row. Only the row of the
 * source contract is buyable; every other row is read-only. The popup flag follows
 * DetailsPopup.show/hide.
 */
public class BorrowFeeItem {
    private final SblDetailsPanel panel;
    private final DetailsTableModel model;
    private Contract2 contract;
    private boolean buyable;
    private boolean popupShown;

    public BorrowFeeItem(SblDetailsPanel panel, DetailsTableModel model) {
        this.panel = panel;
        this.model = model;
    }

    public Contract2 contract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    public void setBuyable(boolean buyable) {
        this.buyable = buyable;
    }

    public boolean isReadOnly() {
        return !buyable;
    }

    /**
     * True once the contract has market data.
     */
    public boolean hasData() {
        return contract != null && Contract2.hasTicks(contract);
    }

    /**
     * True while the contract is not yet active on the server.
     */
    public boolean isPending() {
        return contract != null && !contract.isActive();
    }

    public boolean isPopupShown() {
        return popupShown;
    }

    void setPopupShown(boolean shown) {
        this.popupShown = shown;
    }

    public MaximizerSBLTable sblTable() {
        return SblDetailsPanel.getSblTable(panel);
    }

    public YieldOptimizerRow sourceRow() {
        return SblDetailsPanel.getSource(panel);
    }

    DetailsTableModel model() {
        return model;
    }
}
