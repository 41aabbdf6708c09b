/*
 * Represents a scanner instrument by name, type, security type, group, comma-separated filter
 * string and delayed-availability flag, and offers shared constants for placeholder and well-known
 * entries. A global instrument, one whose type is "Global", stands for its children: its location
 * names come from the children's types. Its filter string is the set of filters that every child
 * selected by a LocationTree carries. Equality looks at name, type and filter string only.
 * Transient fields hold the children, the category and a cache of location names that is filled on
 * first use.
 */
package scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jfix.PositionType2;

import ji18n.Language;

import jutils.Log;

public class Instrument extends ScannerListItem {
    public String getName() {
        return m_name;
    }

    public String getType() {
        return m_type;
    }

    public boolean isIndexType() {
        return (PositionType2.INDEX.equals(m_type)
                || PositionType2.SECONDARY_INDEX.equals(m_type));
    }
    /**
     * These type checks compare with the same literal types that the US_EFPS, C_SCREEN and
     * PMONITOR constants are built with.
     */
    public boolean isEfp() {
        return ("EFP".equals(m_type));
    }
    public boolean isCScreen() {
        return ("CSCRN".equals(m_type));
    }
    public boolean isPMonitor() {
        return ("PMONITOR".equals(m_type));
    }
    public String getSecType() {
        return m_secType;
    }

    public String getGroup() {
        return m_group;
    }

    /**
     * @return a Set of Instruments
     */
    public Set/*<Instrument>*/ getChildren() {
        return m_children;
    }

    public String getCategory() {
        return m_category;
    }

    private String getFilters() {
        return m_filters;
    }

    public boolean isDelayedAvailable() {
        return parseBoolean(m_delayedAvail);
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setType(String type) {
        m_type = type;
    }

    public void setGroup(String group) {
        m_group = group;

    }

    public void setSecType(String string) {
        m_secType = string;

    }

    public void setCategory(String category) {
        m_category = category;
    }
    /**
     * Each constant below goes through the private constructor, which sets only name, type and
     * filter string; names meant for display are localized through Language.get.
     */
    public static final Instrument EMPTY =
        new Instrument("", PositionType2.NONE.toString(), "");

    public static final Instrument INVALID =
        new Instrument(Language.get("Invalid"), PositionType2.NONE.toString(), "");

    public static final Instrument LOADING =
        new Instrument(
            Language.get("Loading"),
            PositionType2.NONE.toString(), "");
    public static final Instrument SELECT =
        new Instrument(Language.get("Select"), PositionType2.NONE.toString(), "");
    public static final Instrument STOCKS =
        new Instrument(Language.get("Stocks"), PositionType2.STOCK.toString(), "");
    public static final Instrument US_OPTIONS =
        new Instrument(Language.get("US_Options"), PositionType2.OPTIONS.toString(), "");
    public static final Instrument US_EFPS =
        new Instrument("US EFPs", "EFP", "");
    public static final Instrument C_SCREEN =
        new Instrument("C-Screen", "CSCRN", "");
    public static final Instrument PMONITOR =
    	new Instrument("PMONITOR", "PMONITOR", "");

	/**
	 * Its type is MARKET_STATISTICS_NAME, declared further down; being a compile-time constant
	 * string, it already has its value when this initializer runs. Its filter string is null.
	 */
	public static final Instrument MARKET_STATISTICS_INSTRUMENT = new Instrument(Language.get("Market_statistics"), Instrument.MARKET_STATISTICS_NAME, null);

	/** The instrument of scans that cover every instrument of a location (market statistics). */
	public static final Instrument ANY = MARKET_STATISTICS_INSTRUMENT;

    /**
     * isGlobal compares this with an instrument's type, not its name.
     */
    public static final String GLOBAL_NAME = "Global";
    public static final String MARKET_STATISTICS_NAME = "Market Statistics";

    // **
    // Non-xmlable fields.
    // **

    private transient Set/*<Instrument>*/ m_children = new LinkedHashSet();

    // cache for getLocationNames()
    private transient Set m_cachedNames;

    private transient String m_category;

    private String m_name;
    private String m_type;
    private String m_secType;
    private String m_filters;  // separated by comma

    private String m_group;
    private String m_delayedAvail;

    // **
    // Constructors
    // **

    public Instrument() {
    }
    /**
     * Called only for the constants in this class; group, security type and delayed flag stay
     * null, and the children set stays empty.
     */
    private Instrument(String name, String type, String filterString) {
        m_name = name;
        m_type = type;
        m_filters = filterString;
    }

    public String toString() {
        return getName();
    }

    /**
     * Children, group, security type, category and delayed flag are ignored, so instruments that
     * differ only in those fields are equal.
     */
    public boolean equals(Object object) {
        boolean equal = (object == this);
        if (!equal) {
            equal = (object instanceof Instrument);
            if (equal) {
                Instrument other = (Instrument) object;
                equal =
                    Log.isEqual(m_name, other.m_name)
                        && Log.isEqual(m_type, other.m_type)
                        && Log.isEqual(m_filters, other.m_filters);
            }
        }
        return equal;
    }

    public boolean isGlobal() {
        return (GLOBAL_NAME.equals(getType()));
    }

    /** An instrument can be scanned once it has a type. */
    public boolean isValid() {
        return hasType();
    }

    public boolean hasType() {
        return  (Log.isNotEmpty(m_type));
    }

    public boolean isStock() {
        return PositionType2.STOCK.equals(getType());
    }
    /**
     * Unlike isStock, this also accepts an instrument whose security type is stock while its type
     * is something else.
     */
    public boolean isStockLike() {
        return PositionType2.STOCK.equals(getType()) || PositionType2.STOCK.equals(getSecType());
    }
    public boolean isBond() {
        return PositionType2.BOND.equals(getType()) || PositionType2.BOND.equals(getSecType());
    }
    public boolean isFund() {
        return PositionType2.MUTUAL_FUND.equals(getType()) || PositionType2.MUTUAL_FUND.equals(getSecType());
    }
    public boolean isMarketType() {
        return PositionType2.MARKET.equals(getType());
    }
    public boolean isUsOptions() {
        return PositionType2.OPTIONS.equals(getType());
    }
    public boolean isOtherType() {
        return PositionType2.OTHER.equals(getType());
    }

    public Set/*<String>*/ getLocationNames() {
        // Computed once and then returned as is, so later changes to the type or the children are
        // not reflected. Callers get the cached set itself. Example: a global instrument with
        // children of types "A" and "B" gives {"A", "B"} in child order; any other instrument
        // gives a set holding only its own type.
        if(m_cachedNames == null) {
        	m_cachedNames = new LinkedHashSet();
        	if (isGlobal()) {
                for (Iterator/*<Instrument>*/ i = getChildren().iterator(); i.hasNext();) {
                    Instrument inst = (Instrument) i.next();
                    m_cachedNames.add(inst.getType());
                }
            } else {
            	m_cachedNames.add(getType());
            }
        }
        return m_cachedNames;
    }

	public Set/*<String>*/ getTypesFor(LocationTree tree) {
		// A non-global instrument needs no tree; a global one collects its types from its own node
		// in the tree.
		if (!isGlobal())
			return getLocationNames();
		LinkedHashSet/*<String>*/ set = new LinkedHashSet();
		tree.findNode(this, false).collectTypes(set);
		return set;
	}

	public String joinTypes(LocationTree tree) {
		// Example: the types "A", "B" and "C" give "A;B;C", and an empty set gives an empty
		// string.
		StringBuilder locations = new StringBuilder();
		for (Iterator i = getTypesFor(tree).iterator(); i.hasNext();) {
			String name = (String) i.next();
			if (locations.length() > 0)
				locations.append(';');
			locations.append(name);
		}
		return locations.toString();
	}

    public String getFilterString(final LocationTree tree) {
        if (isGlobal()) {
            // A global instrument needs the tree to know which children count, so without it the
            // result is null; a non-global instrument returns its own filter string.
            if (tree == null)
                return null;
            Set typesFor = getTypesFor(tree);
            final int number = typesFor.size();
            // count how often each filter appears among the selected children;
            // only filters shared by all of them are returned.

            Map filtersToCount = new LinkedHashMap(); // number of appearances for each filter
            // Only children whose type is among the selected types are counted, while number is
            // the count of selected types.
            for (Iterator it = m_children.iterator(); it.hasNext();) {
                Instrument car = (Instrument) it.next();
                if (typesFor.contains(car.getType())) {
                    String filters = car.getFilters();
                    // StringTokenizer skips empty tokens, so "x,,y" counts x and y; a string
                    // without a comma is counted whole as one filter.
                    if (filters.contains(",")) {
                        StringTokenizer tokenizer = new StringTokenizer(filters, ",");
                        while (tokenizer.hasMoreTokens()) {
                            countFilter(filtersToCount, tokenizer.nextToken());
                        }
                    } else  countFilter(filtersToCount, filters);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (Iterator it = filtersToCount.keySet().iterator(); it.hasNext();) {
                String subFilter = (String) it.next();
                Integer count = (Integer) filtersToCount.get(subFilter);
                // Example: two selected types, with child A carrying "x,y" and child B carrying
                // "y", give the counts x=1 and y=2, so the result is "y".
                if (count.intValue() == number) {
                    if (builder.length() > 0)
                        builder.append(",");
                    builder.append(subFilter);
                }
            }
            return builder.toString();
        } else {
            return getFilters();
        }
    }

    private void countFilter(Map countMap, String key) {

        // Removing the key and then putting it back moves it to the end of the LinkedHashMap, so
        // the output follows each filter's last appearance: the tokens x, y, x give the order y,
        // x.
        Integer count = (Integer)countMap.remove(key);
        if (count == null) {
            count = new Integer(0);
        }
        countMap.put(key, new Integer(count.intValue() + 1)); // update counter, we have come here again with this filter
    }

    /**
     * @return true if this instrument is a standard instrument, i.e. neither
     *         C-Screen nor PMonitor.
     */
    public boolean isStandard() {
        // Standard means the type is neither "CSCRN" nor "PMONITOR".
        boolean green = isCScreen() || isPMonitor();
        return !green;
    }

    /**
     * Remove from <b>instruments</b> all and only all instruments that match <b>filter</b>.
     */
    public static void removeMatching(InstrumentList instruments, InstrumentFilter2 filter) {
    	// A null list is left alone.
    	if (instruments == null)
    		return;

    	int initialSize = instruments.size();
		for(int i = initialSize - 1; i >= 0; --i) {
			// Matches are gathered in a separate list and removed only after the iterator has
			// finished, so the list is not changed while it is being iterated.
			List elementsToDelete = new ArrayList(initialSize);
			for (Iterator it = instruments.iterator(); it.hasNext();) {
				Instrument instrument = (Instrument) it.next();
				boolean matches = filter.matches(instrument);
				if (matches)
					elementsToDelete.add(instrument);
			}

			final int numElementsToDelete = elementsToDelete.size();
			if (numElementsToDelete > 0)
				instruments.removeAll(elementsToDelete);
		}
    }
}
