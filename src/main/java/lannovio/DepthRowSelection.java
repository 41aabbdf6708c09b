package lannovio;

import jclient.OrderContext;

import pelbetec.selection.AccountInfo;
import pelbetec.selection.SelectionSource;

/**
 * Account selection that also carries a depth row's index and price.
 * DeepBookHotkeyHandler.createOrder reads both when it builds an order.
 */
public class DepthRowSelection extends AccountInfo {
    private int rowIndex;
    private double price;

    public int getRowIndex() {
        return this.rowIndex;
    }

    public double getPrice() {
        return this.price;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public DepthRowSelection(OrderContext oc, SelectionSource set) {
        super(oc, set);
    }
}
