/*
 * Adapts a ComboProxy so that a finished combo's order is passed on to a plain DataCallback; the
 * proxy superclass is built with null, and only the callback carries state.
 */
package jalrorio.data;

import jalrorio.ComboOrder;
import jalrorio.proxy.ComboProxy;

import trader.common.data.DataCallback;

class ComboCallbackAdapter extends ComboProxy {
    
    public ComboCallbackAdapter(DataCallback callback) {
        super(null);
        this.callback = callback;
    }

	/** client callback */
    private final DataCallback callback;

    /**
     * uses callback on complete
     * 
     * @see jalrorio.proxy.ComboProxy#onComplete(jalrorio.ComboOrder)
     */
    @Override
    public void onComplete(ComboOrder combo) {
        callback.onOrder(combo.getOrder());
    }

}
