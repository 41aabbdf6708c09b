package feature.configure.data_holders.layout;

import jcolumn.Layout;

import scanner.ScanType;
import scanner.ScannerLayoutType;

/**
 * The default column layout of each kind of scan.
 */
public final class LayoutDefaults {

    private static final LayoutDefaults INSTANCE = new LayoutDefaults();

    private LayoutDefaults() {
    }

    public static LayoutDefaults getInstance() {
        return INSTANCE;
    }

    /** The default layout of the kind the layout is of (by its name); the scanner default for others. */
    public Layout getDefaultLayout(Layout layout) {
        for (ScannerLayoutType type : ScannerLayoutType.values()) {
            Layout defaults = type.getOrCreateLayout();
            if (layout != null && defaults.getName().equals(layout.getName())) {
                return defaults;
            }
        }
        return ScannerLayoutType.DEFAULT.getOrCreateLayout();
    }

    /** The layout a scan of this type is shown with: its own for the special scans, else the default. */
    public Layout forScanType(ScanType type) {
        ScannerLayoutType layoutType = ScannerLayoutType.DEFAULT;
        if (ScanType.MARKET_STATISTICS.equals(type)) {
            layoutType = ScannerLayoutType.MKT_STATS;
        } else if (ScanType.C_SCREEN.equals(type)) {
            layoutType = ScannerLayoutType.CSCREEN;
        } else if (type != null && type.isPmonitorRfq()) {
            layoutType = ScannerLayoutType.RFQ;
        } else if (type != null && type.isPmonitorCtt()) {
            layoutType = ScannerLayoutType.CTT;
        } else if (type != null && ScanType.PMONITOR_CODE.equals(type.getScanCode())) {
            layoutType = ScannerLayoutType.PM;
        }
        return layoutType.getOrCreateLayout();
    }
}
