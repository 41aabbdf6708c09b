/*
 * Describes one selectable filter: its id, ref, category and two flags stored as strings. The
 * abstract members let each filter kind report its fields, display name and tag matching.
 * Equality, ordering and Comparable all rest on the id alone, so sorting and lookup treat two
 * filters with the same id as the same filter. The transient selected flag holds UI state only.
 */
package scanner.filter;

import java.util.List;

import jutils.Log;

import jxmlable.DontObfuscate;

import scanner.AdvancedFilter;
import scanner.ScannerListItem;
import scanner.filter.ui.FilterNode;

/**
 * An abstract filter.
 */
public abstract class AbstractFilter implements DontObfuscate, Comparable {
    /**
     * Every new instance starts in this category.
     */
    private static String defaultCategory = "General";

    private String m_id;
    private String m_ref;
    private String m_category = defaultCategory;
    /**
     * Kept as text and turned into a boolean only when read, through ScannerListItem.parseBoolean.
     */
    private String m_realTimeOnly;
    private String m_reuters;
    /**
     * Transient UI state, for example set by FilterList.markSelection; it is not part of equality.
     */
    private transient boolean selected;


    public String getId() {
        return m_id;
    }


    public String getRef() {
        return m_ref;
    }


    public String getCategory() {
        return m_category;
    }


    /**
     * Only the exact, case-sensitive text "yes" counts; null or "Yes" gives false.
     */
    public boolean isReuters() {
        return m_reuters != null && m_reuters.equals("yes");
    }


    public boolean isRealTimeOnly() {
        return ScannerListItem.parseBoolean(m_realTimeOnly);
    }


    public boolean isSelected() {
        return selected;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /** The filter's code: its id. */
    public String getCode() {
        return m_id;
    }


    /** The value the filter stands for: its id. */
    public String getData() {
        return m_id;
    }


    public abstract boolean isValid();


    public abstract List getFieldNames();


    public abstract String getDisplayName();


    /** True when the tag names one of this filter's fields or its data. */
    public abstract boolean getValue(String tag);


    public String getDescription() {
        return getDisplayName();
    }


    public boolean matches(String tag) {
        return getValue(tag);
    }


    public boolean hasCode(String code) {
        return getValue(code);
    }


    /** Reuters fundamentals filters answer their id, others null. */
    public String getFundamentalsCode() {
        return isReuters() ? m_id : null;
    }


    public List getEntries() {
        return getFieldNames();
    }


    public void setId(String id) {
        m_id = id;
    }


    public abstract FilterNode createNode(FilterBuilder owner, AdvancedFilter filter, FilterController listener);


    AbstractFilter() {
    }


    AbstractFilter(String id) {
        m_id = id;
    }


    /**
     * Only the id is compared: ref, category and flags are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof AbstractFilter)) {
                return false;
            } else {
                AbstractFilter f = (AbstractFilter)o;
                return Log.areEqual(m_id, f.m_id);
            }
        } else {
            return true;
        }
    }


    @Override
    public String toString() {
        return "m_id [" + m_id + "] m_ref[" + m_ref + "]";
    }


    /**
     * Uses natural String order, e.g. "AB" sorts before "B". A null id on this filter throws
     * NullPointerException.
     */
    public int compareById(AbstractFilter filter) {
        return getId().compareTo(filter.getId());
    }


	/**
	 * Any argument that is not an AbstractFilter throws ClassCastException.
	 */
	public int compareTo(Object other) {
		return compareById((AbstractFilter) other);
	}
}
