package jalrorio.data;

import jalrorio.ComboOrder;

/**
 * handler called when combo order is available
 * 
 * 
 */
public interface ComboResultHandler {
    /**
     * combo is available
     * 
     * @param order
     */
    void onResult(ComboOrder order);
}
