/*
 * Holds scan criteria as an ordered list of string key-value pairs and writes them as XML, one
 * child element per pair. Writing through put keeps at most one pair per key: the old pair is
 * removed first, so setting a key again moves it to the end. load replaces every pair with those
 * read from an XML element.
 */
package scanner;

import jutils.Log;
import jutils.Pair;
import jutils.PairList;

import jxmlable.IAdvanceXmlable;
import jxmlable.Util;
import jxmlable.XmlGenerator;

import org.w3c.dom.Element;

/**
 * Filter for the scan data.
 *
 */
public class Filter implements IAdvanceXmlable {

    /**
     * Final and handed out by getData, so callers such as AdvancedFilter add pairs directly,
     * without put's one-per-key and non-empty checks.
     */
    private final PairList m_data = new PairList();

    public PairList getData() {
        return m_data;
    }

    /**
     * Removes all the key-value pairs from this filter.
     */
    public void clear() {
        m_data.clear();
    }

    public boolean isEmpty() {
        return m_data.isEmpty();
    }

    public int size() {
        return m_data.size();
    }

    private void putRaw(String key, String value) {
        m_data.add(key, value);
    }

    /**
     * Use this method for adding items. Any value stored under the name is
     * removed first; the new value is only stored if both name and value are
     * not empty.
     */
    public void put(String name, String value) {
        // The old entry is dropped before the name and value are checked, so put with an empty
        // value deletes the key: put("a", "1") followed by put("a", "") leaves no "a" entry.
        Pair entry = findEntry(name);
        if (entry != null)
        	m_data.remove(entry);
        if (!Log.isNotEmpty(name)) {
            return;
        }
        if (Log.isNotEmpty(value)) {
            putRaw(name, value);
        }
    }

    public String toString() {
        return "Filter: m_data [" + m_data + "]";
    }

    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Filter)) {
            return false;
        }

        Filter r = (Filter) obj;

        return Log.isEqual(m_data, r.m_data);
    }

    public String getValue(String key) {
        Pair entry = findEntry(key);
        if (entry == null)
            return null;
        return entry.getValue();
    }

    /**
     * A linear scan that returns the first pair whose key matches, or null when no pair does.
     */
    private Pair findEntry(String key) {
        Pair entry = null;
        for (int i=0; i<m_data.size(); i++) {
            if (Log.isEqual(key, m_data.get(i).getKey())) {
                entry = m_data.get(i);
                break;
            }
        }
        return entry;
    }

    public Filter copy() {
        Filter filter = new Filter();
        // The copy gets its own PairList holding the same pairs, so a later put or clear on one
        // filter does not alter the other's list.
        filter.m_data.addAll(m_data);
        return filter;
    }

    // ****************
    // XMLABLE
    // ****************

    public void load(Element root) {
        // Clearing first keeps pairs from an earlier load or put out of the result; the pairs read
        // are appended as they are, without put's duplicate-key check.
        m_data.clear();
        m_data.addAll(Util.readPairs(root));
    }

    public void writeXml(
        int numberOfTabs,
        StringBuffer buffer,
        String tag,
        boolean styled,
        XmlGenerator xmlGenerator) {
        // The wrapping element's name comes from Util.getTagName, and the class name is passed
        // only for styled output.
        final String embracingTag = Util.getTagName(this);
        xmlGenerator.writeStartTag(
                embracingTag,
            numberOfTabs,
            buffer,
            tag,
            styled ? getClass().getName() : null,
            false,
            true);
        for (int i=0; i<m_data.size(); i++) {
            Util.appendIndented(
                numberOfTabs + 1,
                buffer,
                    formatEntry(m_data.get(i)));
        }
        // The closing tag uses the outer indent, while the loop above writes every pair one level
        // deeper.
        Util.appendIndented(
            numberOfTabs, buffer, "</" + embracingTag + ">\n");
    }

    private static String formatEntry(Pair entry) {
        // Only the value is escaped; the key is written as it is as the element name on both tags,
        // so keys must be valid XML names.
        return "<" +
        	entry.getKey() + ">" +
            Util.escape(entry.getValue()) +
        	"</" + entry.getKey() + ">\n";
    }
}
