package scanner;

import java.util.Iterator;

import jxmlable.DontObfuscate;

import jutils.Log;

/**
 * One location of the scanner parameters (a market, an exchange or a group of them), with the
 * instrument types it serves, its exchanges and its child locations. The user's check marks are
 * kept with it while the tree is shown.
 */
public class Location implements DontObfuscate {
    private String m_displayName;
    private String m_locationCode;
    /** Instrument types the location serves, separated by ','. */
    private String m_instruments;
    /** Exchanges routed to, separated by ','. */
    private String m_routeExchange;
    /** "true" when only delayed data is available. */
    private String m_delayed;
    /** "true" when the user may not scan it (not subscribed). */
    private String m_restricted;
    private String m_tradable = "true";
    /** Kind of the location, matched against the scan type's location map. */
    private String m_flavor;
    private LocationList m_locations;

    private transient boolean checked;
    private transient boolean available = true;
    private transient boolean highlighted;

    public String getDisplayName() {
        return m_displayName;
    }

    public String getLocationCode() {
        return m_locationCode;
    }

    public String getFlavor() {
        return m_flavor;
    }

    public String getRouteExchange() {
        return m_routeExchange;
    }

    public LocationList getLocations() {
        if (m_locations == null)
            m_locations = new LocationList();
        return m_locations;
    }

    public boolean isLeaf() {
        return m_locations == null || m_locations.isEmpty();
    }

    public boolean serves(String instrumentType) {
        if (Log.isEmpty(m_instruments))
            return false;
        String[] types = m_instruments.split(",");
        for (int i = 0; i < types.length; i++)
            if (types[i].trim().equals(instrumentType))
                return true;
        return false;
    }

    public String getInstruments() {
        return m_instruments;
    }

    public boolean isDelayed() {
        return "true".equalsIgnoreCase(m_delayed);
    }

    public boolean isTradable() {
        return !"false".equalsIgnoreCase(m_tradable);
    }

    /** The user's account may scan it. */
    public boolean isAllowed() {
        return !"true".equalsIgnoreCase(m_restricted);
    }

    /** The chosen scan type accepts it (see LocationTree.applyLocationMap). */
    public boolean isAvailable() {
        return available;
    }

    void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Checks this location and all below it. */
    public void setAllChecked(boolean checked) {
        this.checked = checked;
        if (m_locations != null)
            for (Iterator<Location> it = m_locations.iterator(); it.hasNext();)
                it.next().setAllChecked(checked);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isEditable() {
        return isAllowed();
    }

    @Override
    public String toString() {
        return m_displayName != null ? m_displayName : m_locationCode;
    }
}
