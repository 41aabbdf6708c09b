package scanner.filter;

import java.util.ArrayList;
import java.util.Set;

import jutils.ArString;
import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.FlexibleListOfXmlables;

/**
 * An ArrayList subclass that implements the FlexibleListOfXmlables
 * interface and represents a list of filters. Its purpose is to act as the value
 * for an &lt;arraylist&gt; xml tag. FilterList contains methods that read through
 * the filter list and select or mark.
 * @see scanner.filter.AbstractFilter
 */
public class FilterList extends ArrayList implements FlexibleListOfXmlables, DontObfuscate {
    /**
     * These are the filter types this list reports through getItemClasses.
     */
    private static final Class[] FILTER_CLASSES = {RangeFilter.class, SimpleFilter.class, TripleComboFilter.class};

    public AbstractFilter getAt(int i) {
        return (AbstractFilter)get(i);
    }


    /**
     * Returns only a valid filter with the matching id. Invalid filters with that id and null entries
     * are skipped.
     */
    private AbstractFilter findFilter(String code) {
        AbstractFilter rtn = null;

        for (int i = 0; i < size(); i++) {
            AbstractFilter lFilter = (AbstractFilter)get(i);

            if ((lFilter != null) && Log.areEqual(code, lFilter.getId()) && lFilter.isValid()) {
                rtn = (AbstractFilter)get(i);

                break;
            }
        }

        return rtn;
    }


    /**
     * Collects the filters whose ids are listed in codes; real-time-only
     * filters are skipped unless includeReal is set.
     * @param codes the filter ids to look up
     * @param includeReal whether real-time-only filters are included
     * @return a new FilterList
     */
    public FilterList select(ArString codes, boolean includeReal) {
        // The result follows the order of codes, not of this list. A code listed twice adds the
        // same filter twice.
        FilterList lists = new FilterList();

        for (int i = 0; i < codes.size(); i++) {
            String code = codes.getString(i);
            AbstractFilter filter = findFilter(code);

            if (filter != null) {
                // Real-time-only filters pass only when includeReal is true.
                if (includeReal || !filter.isRealTimeOnly()) {
                    lists.add(filter);
                }
            }
        }

        return lists;
    }


    /**
     * Every filter is updated, so filters missing from tags are cleared. Entries must be non-null.
     */
    public void markSelection(Set tags) {
        int size = size();

        for (int i = 0; i < size; i++) {
            AbstractFilter filter = (AbstractFilter)get(i);
            filter.setSelected(tags.contains(filter));
        }
    }


    public Class[] getItemClasses() {
        return FILTER_CLASSES;
    }
}
