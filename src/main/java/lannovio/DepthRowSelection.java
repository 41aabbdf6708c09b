package lannovio;

import jclient.OrderContext;

import pelbetec.selection.AccountInfo;
import pelbetec.selection.SelectionSource;

/**
 * Account selection that also carries the order quantity taken from a depth row, and the row's price.
 * DeepBookHotkeyHandler.createOrder reads both when it builds an order.
 */
public class DepthRowSelection extends AccountInfo {
    private int quantity;
    private double price;

    public int getQuantity() {
        return this.quantity;
    }

    public double getPrice() {
        return this.price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public DepthRowSelection(OrderContext oc, SelectionSource set) {
        super(oc, set);
    }
}
