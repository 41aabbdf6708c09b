package jalrorio.data;

import trader.common.data.DataList;

/**
 * interface for combo callback on combo data load
 * 
 * 
 */
public interface ComboDataListener {
    /**
     * combo data received
     * 
     * @param symbol
     *            key for loaded data
     * @param data
     *            data list
     */
    void onData(String symbol, DataList data);
}
