package jalrorio.data;

import trader.common.data.DataCallback;

/**
 * proxy callback that reports the given flag
 * 
 * 
 */
class ConditionalComboCallbackAdapter extends ComboCallbackAdapter {

    /**
     * @param callback
     * @param owner
     */
    ConditionalComboCallbackAdapter(ComboManager owner, DataCallback callback, boolean flag) {
        // flag is fixed at construction and holds the recalcPrices value from placeOrderChecked.
        super(callback);
        this.owner = owner;
        this.flag = flag;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jalrorio.proxy.ComboProxy#isFlagged()
     */
    @Override
    public boolean isFlagged() {
        // Lets the proxy read the recalcPrices choice made when the order was placed.
        return flag;
    }

    // VARIABLES
    final ComboManager owner;

    final boolean flag;
}
