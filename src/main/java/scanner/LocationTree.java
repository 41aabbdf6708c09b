package scanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxmlable.DontObfuscate;

import jutils.Log;

/**
 * The locations of the scanner parameters: one top node per instrument type (or group of types)
 * with the markets and exchanges below it. The user's choice is kept as check marks on the
 * locations; a request takes the codes, exchanges and names of the checked leaves that serve the
 * instrument's types. Subtrees for one instrument share the Location objects with the whole tree.
 */
public class LocationTree implements DontObfuscate {
    private LocationList m_locations;
    /** "false" when the filters of these locations are not asked for. */
    private String m_usesFilters;

    private transient String scanTypeKey;
    private transient boolean expanded;

    public LocationTree() {
    }

    private LocationTree(LocationList nodes, String usesFilters) {
        m_locations = nodes;
        m_usesFilters = usesFilters;
    }

    private LocationList nodes() {
        if (m_locations == null)
            m_locations = new LocationList();
        return m_locations;
    }

    public boolean isEmpty() {
        return m_locations == null || m_locations.isEmpty();
    }

    /** The top nodes that serve any of the instrument's types; approved keeps the allowed ones. */
    public LocationTree getSubtree(Instrument instrument, boolean approved) {
        return subtreeFor(instrument.getLocationNames(), approved);
    }

    public LocationTree findNode(Instrument instrument, boolean approved) {
        return getSubtree(instrument, approved);
    }

    public LocationTree filteredFor(Instrument instrument, boolean approved) {
        return getSubtree(instrument, approved);
    }

    private LocationTree subtreeFor(Collection types, boolean approved) {
        LocationList list = new LocationList();
        for (Iterator<Location> it = nodes().iterator(); it.hasNext();) {
            Location top = it.next();
            if (servesAny(top, types) && (!approved || top.isAllowed()))
                list.add(top);
        }
        return new LocationTree(list, m_usesFilters);
    }

    private static boolean servesAny(Location loc, Collection types) {
        for (Iterator it = types.iterator(); it.hasNext();)
            if (loc.serves((String) it.next()))
                return true;
        return false;
    }

    /** Adds the instrument types of the top nodes with a checked location, or of all if none is. */
    public void collectTypes(Set set) {
        Set all = new LinkedHashSet();
        Set chosen = new LinkedHashSet();
        for (Iterator<Location> it = nodes().iterator(); it.hasNext();) {
            Location top = it.next();
            String[] types = Log.nullToEmpty(top.getInstruments()).split(",");
            List checked = new ArrayList();
            collectLeaves(top, true, checked);
            for (int i = 0; i < types.length; i++) {
                if (types[i].trim().length() == 0)
                    continue;
                all.add(types[i].trim());
                if (!checked.isEmpty())
                    chosen.add(types[i].trim());
            }
        }
        set.addAll(chosen.isEmpty() ? all : chosen);
    }

    /** More than one top node: the locations of several instrument types. */
    public boolean isGlobal() {
        return nodes().size() > 1;
    }

    public boolean usesFilters() {
        return !"false".equalsIgnoreCase(m_usesFilters);
    }

    /** Every checked location has delayed data only (and at least one is checked). */
    public boolean isDelayed() {
        List leaves = checkedLeaves(null);
        if (leaves.isEmpty())
            return false;
        for (Iterator it = leaves.iterator(); it.hasNext();)
            if (!((Location) it.next()).isDelayed())
                return false;
        return true;
    }

    /** Every checked location may be scanned by the user. */
    public boolean isApproved() {
        for (Iterator it = checkedLeaves(null).iterator(); it.hasNext();)
            if (!((Location) it.next()).isAllowed())
                return false;
        return true;
    }

    /** Codes of the checked locations for the types with that delivery, separated by ';'. */
    public String getLocationCodes(Set types, DeliveryCriteria criteria) {
        StringBuilder sb = new StringBuilder();
        for (Iterator it = checkedLeaves(types).iterator(); it.hasNext();) {
            Location loc = (Location) it.next();
            if (loc.isDelayed() != (criteria == DeliveryCriteria.DELAYED))
                continue;
            append(sb, loc.getLocationCode(), ";");
        }
        return sb.toString();
    }

    /** Codes of all checked locations for the types, separated by ';'. */
    public String selectLocations(Set types) {
        StringBuilder sb = new StringBuilder();
        for (Iterator it = checkedLeaves(types).iterator(); it.hasNext();)
            append(sb, ((Location) it.next()).getLocationCode(), ";");
        return sb.toString();
    }

    /** Checks the locations whose codes the text lists (separated by ';' or ','). */
    public void selectLocations(String codes) {
        if (Log.isEmpty(codes))
            return;
        Set wanted = new HashSet();
        String[] parts = codes.split("[;,]");
        for (int i = 0; i < parts.length; i++)
            wanted.add(parts[i].trim());
        for (Iterator it = allLocations().iterator(); it.hasNext();) {
            Location loc = (Location) it.next();
            if (wanted.contains(loc.getLocationCode()))
                loc.setAllChecked(true);
        }
    }

    public void select(String codes) {
        selectLocations(codes);
    }

    public void setAllSelected(boolean selected) {
        for (Iterator<Location> it = nodes().iterator(); it.hasNext();)
            it.next().setAllChecked(selected);
    }

    /** Exchanges of the checked locations for the types, separated by ';'; api takes unavailable ones too. */
    public String getExchanges(Set types, boolean api) {
        Set seen = new LinkedHashSet();
        for (Iterator it = checkedLeaves(types).iterator(); it.hasNext();) {
            Location loc = (Location) it.next();
            if (!api && !loc.isAvailable())
                continue;
            String[] ex = Log.nullToEmpty(loc.getRouteExchange()).split(",");
            for (int i = 0; i < ex.length; i++)
                if (ex[i].trim().length() > 0)
                    seen.add(ex[i].trim());
        }
        StringBuilder sb = new StringBuilder();
        for (Iterator it = seen.iterator(); it.hasNext();)
            append(sb, (String) it.next(), ";");
        return sb.toString();
    }

    /**
     * The scan type's map of location kind to codes: a location of a kind the map names is
     * available only when its code is listed; other locations stay available.
     */
    public void applyLocationMap(Map map) {
        for (Iterator it = allLocations().iterator(); it.hasNext();) {
            Location loc = (Location) it.next();
            Set codes = loc.getFlavor() == null ? null : (Set) map.get(loc.getFlavor());
            loc.setAvailable(codes == null || codes.contains(loc.getLocationCode()));
        }
    }

    /** Names of the checked locations for the types: a node whose locations are all checked by its own name. */
    public String getDisplayName(Set types) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Location> it = nodes().iterator(); it.hasNext();) {
            Location top = it.next();
            if (types == null || servesAny(top, types))
                appendNames(sb, top);
        }
        return sb.toString();
    }

    private void appendNames(StringBuilder sb, Location loc) {
        if (loc.isLeaf()) {
            if (loc.isChecked())
                append(sb, loc.getDisplayName(), ", ");
            return;
        }
        List leaves = new ArrayList();
        collectLeaves(loc, false, leaves);
        List checked = new ArrayList();
        collectLeaves(loc, true, checked);
        if (!leaves.isEmpty() && checked.size() == leaves.size()) {
            append(sb, loc.getDisplayName(), ", ");
            return;
        }
        for (Iterator<Location> it = loc.getLocations().iterator(); it.hasNext();)
            appendNames(sb, it.next());
    }

    /** The names of all checked locations. */
    public String getLocationText() {
        return getDisplayName(null);
    }

    /** Clears the checks and the scan type's restrictions. */
    public void reset() {
        for (Iterator it = allLocations().iterator(); it.hasNext();) {
            Location loc = (Location) it.next();
            loc.setChecked(false);
            loc.setAvailable(true);
            loc.setHighlighted(false);
        }
    }

    public String getScanTypeKey() {
        return scanTypeKey;
    }

    public void setScanTypeKey(String key) {
        scanTypeKey = key;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public LocationList getLocations() {
        return nodes();
    }

    private List checkedLeaves(Collection types) {
        List out = new ArrayList();
        for (Iterator<Location> it = nodes().iterator(); it.hasNext();) {
            Location top = it.next();
            if (types == null || servesAny(top, types))
                collectLeaves(top, true, out);
        }
        return out;
    }

    private static void collectLeaves(Location loc, boolean checkedOnly, List out) {
        if (loc.isLeaf()) {
            if (!checkedOnly || loc.isChecked())
                out.add(loc);
            return;
        }
        for (Iterator<Location> it = loc.getLocations().iterator(); it.hasNext();)
            collectLeaves(it.next(), checkedOnly, out);
    }

    private List allLocations() {
        List out = new ArrayList();
        for (Iterator<Location> it = nodes().iterator(); it.hasNext();)
            collect(it.next(), out);
        return out;
    }

    private static void collect(Location loc, List out) {
        out.add(loc);
        if (!loc.isLeaf())
            for (Iterator<Location> it = loc.getLocations().iterator(); it.hasNext();)
                collect(it.next(), out);
    }

    private static void append(StringBuilder sb, String s, String sep) {
        if (Log.isEmpty(s))
            return;
        if (sb.length() > 0)
            sb.append(sep);
        sb.append(s);
    }
}
