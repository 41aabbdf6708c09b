package scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jfix.ContractKey;

/**
 * A location row of a market-statistics scan: a region's location itself, or one of its exchanges
 * for one instrument category. The locations come from the location tree of the scanner
 * parameters last received; a region is the top location of that name.
 */
public class ScanLocation implements ContractKey {
    /** The filter that walks every region, then the regions the statistics are grouped by. */
    public static final String[] REGIONS = { "ALL", "North America", "Europe", "Asia" };
    /** The row categories: the region's location itself, then the instrument types. */
    public static final String[] CATEGORIES = ScanResultEntry.categories;

    private static volatile LocationTree tree;

    private final Location location;
    private final int category;

    ScanLocation(Location location, int category) {
        this.location = location;
        this.category = category;
    }

    /** The location tree the regions are looked up in (from the scanner parameters). */
    static void setLocationTree(LocationTree locationTree) {
        tree = locationTree;
    }

    /** The locations of the region for the category: the region itself for category 0. */
    public static ScanLocation[] list(int category, String region) {
        List<ScanLocation> found = new ArrayList<ScanLocation>();
        LocationTree t = tree;
        Location top = null;
        if (t != null) {
            for (Iterator<Location> it = t.getLocations().iterator(); it.hasNext();) {
                Location loc = it.next();
                if (region.equals(loc.getDisplayName()))
                    top = loc;
            }
        }
        if (top != null) {
            if (category == 0)
                found.add(new ScanLocation(top, 0));
            else
                collect(top, category, found);
        }
        return found.toArray(new ScanLocation[found.size()]);
    }

    private static void collect(Location loc, int category, List<ScanLocation> out) {
        if (loc.isLeaf()) {
            if (loc.serves(CATEGORIES[category]))
                out.add(new ScanLocation(loc, category));
            return;
        }
        for (Iterator<Location> it = loc.getLocations().iterator(); it.hasNext();)
            collect(it.next(), category, out);
    }

    public String getCategory() {
        return CATEGORIES[category];
    }

    public String getLocationCode() {
        return location.getLocationCode();
    }

    /** The location carries no contract of its own. */
    public int getConId() {
        return 0;
    }

    @Override
    public String toString() {
        return location.getDisplayName();
    }
}
