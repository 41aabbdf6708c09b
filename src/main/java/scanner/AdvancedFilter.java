package scanner;

import jutils.Log;
import jutils.PairList;

/**
 * A filter for the scan data (or any other data with key-value pairs).
 */
public class AdvancedFilter extends Filter {

    /**
     * Shared by every user of EMPTY, so any pair put into it is seen by all of them.
     */
    public static final AdvancedFilter EMPTY = new AdvancedFilter();

    /**
     * Copies the pairs into a new AdvancedFilter, so the result keeps this subtype. Filter.copy
     * would return a plain Filter.
     */
    public AdvancedFilter copyAsAdvancedFilter() {
        AdvancedFilter filter = new AdvancedFilter();
        filter.getData().addAll(getData());
        return filter;
    }

    /**
     * Sets the argument value in the filter under the argument key, unless the
     * value is the java.lang.Double.MAX_VALUE (meaning "nothing" in this case).
     */
    public void setDouble(String key, double value) {
        // Double.MAX_VALUE marks "no value" and leaves the filter untouched. A value of 1.5 is
        // stored as "1.5".
        if (value != Double.MAX_VALUE)
            put(key, value + "");
    }

    /**
     * Long.MAX_VALUE marks "no value" and leaves the filter untouched. Any other value is stored
     * as its decimal string.
     */
    public void setLong(String key, long value) {
        if (value != Long.MAX_VALUE)
            put(key, value + "");
    }

    public void putIfNotEmpty(String field, String value) {
        if (Log.isNotEmpty(value))
            put(field, value);
    }

    /** An inactive filter holds no criteria: setting it inactive drops them all. */
    public void setActive(boolean active) {
        if (!active)
            clear();
    }

    /** Limits the scan to one instrument type, such as "EFP". */
    public void setInstrumentType(String type) {
        putIfNotEmpty("instrumentType", type);
    }

    public void setStockType(StockTypeFilter filter) {
        // Any other value, null included, maps to "*".
        if (filter == StockTypeFilter.STOCK)
            putIfNotEmpty("stockType", "exc:ETF");

        else if (filter == StockTypeFilter.ETF)
            putIfNotEmpty("stockType", "inc:ETF");

        else
            putIfNotEmpty("stockType", "*");
    }

    /**
     * @return true if this filter contains the same key-value pairs as
     *         otherFilter
     */
    public boolean equals(Object otherFilter) {
        // The comparison ignores order: {a=1,b=2} equals {b=2,a=1}. Sizes must match, and every
        // pair of otherFilter must occur somewhere in this filter.
        boolean equal = false;
        if (otherFilter instanceof AdvancedFilter) {
            AdvancedFilter otherF = (AdvancedFilter) otherFilter;
            PairList otherData = otherF.getData();
            equal = (otherData.size() == size());
            if (equal) {
                // find every member of the otherData in this object:
                // for each member of otherF do
                l0: for (int i = 0; i < otherData.size(); i++) {
                    boolean found = false;
                    // for each member of this do
                    for (int j = 0; !found && j < size(); j++) {
                        found = otherData.get(i).equals(getData().get(j)); // compare

                        if (found) {
                            // go on with the next member of otherF
                            continue l0;
                        }
                    }

                    if (!found) { // no member of this obj matched -> not equal
                        equal = false;
                        break l0;

                    }
                }
            }
        }

        return equal;
    }

    /**
     * The codes and values of this filter. Removing a code from the list removes it from the
     * filter as well.
     */
    public jutils.FilterCodeList getCodes() {
        jutils.FilterCodeList codes = new jutils.FilterCodeList() {
            @Override
            public boolean remove(Object o) {
                if (o instanceof jutils.FilterCode)
                    put(((jutils.FilterCode) o).getCode(), null);
                return super.remove(o);
            }
        };
        for (java.util.Iterator it = getData().iterator(); it.hasNext();) {
            jutils.Pair p = (jutils.Pair) it.next();
            codes.add(new jutils.FilterCode(p.getKey(), p.getValue()));
        }
        return codes;
    }

    public Filter copyAsFilter() {
        Filter filter = new Filter();
        filter.getData().addAll(getData());
        return filter;
    }

}
