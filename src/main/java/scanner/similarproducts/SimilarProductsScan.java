package scanner.similarproducts;

import jxmlable.DontObfuscate;

import scanner.AdvancedFilter;
import scanner.Instrument;
import scanner.ScanParameterResponse;
import scanner.ScanType;

/**
 * One saved similar-products scan: its name and key, the instrument, the scan type and the filter.
 * The HTML description and the valid flag are worked out by SimilarProductsFormatter against the
 * current scanner parameters and are not saved.
 */
public class SimilarProductsScan implements DontObfuscate, Cloneable {
    private String m_name;
    private int m_key;
    private Instrument m_instrument;
    private ScanType m_scanType;
    private AdvancedFilter m_filter;

    private transient String description;
    private transient boolean valid = true;

    public SimilarProductsScan() {
    }

    public SimilarProductsScan(String name, int key, Instrument instrument, ScanType scanType, AdvancedFilter filter) {
        m_name = name;
        m_key = key;
        m_instrument = instrument;
        m_scanType = scanType;
        m_filter = filter;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
        description = null;
    }

    public int getKey() {
        return m_key;
    }

    public Instrument getInstrument() {
        return m_instrument;
    }

    /** The instrument's name as the parameters list it. */
    public String getInstrumentDescription(ScanParameterResponse params) {
        return m_instrument == null ? "" : m_instrument.getName();
    }

    public ScanType getScanType() {
        return m_scanType;
    }

    public AdvancedFilter getFilter() {
        return m_filter;
    }

    public void setFilter(AdvancedFilter filter) {
        m_filter = filter;
        description = null;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** A copy under another name and key; the filter is copied too. */
    public SimilarProductsScan copy(String name, int key) {
        return new SimilarProductsScan(name, key, m_instrument, m_scanType, m_filter == null ? null : m_filter.copyAsAdvancedFilter());
    }

    @Override
    public String toString() {
        return m_name;
    }
}
