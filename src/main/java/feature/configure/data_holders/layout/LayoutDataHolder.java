package feature.configure.data_holders.layout;

import java.util.Set;
import java.util.TreeSet;

/**
 * Names of the layouts by kind, as the settings window files them.
 */
public final class LayoutDataHolder {

    private static final LayoutDataHolder INSTANCE = new LayoutDataHolder();

    private final Set scannerLayouts = new TreeSet();

    private LayoutDataHolder() {
    }

    public static LayoutDataHolder getInstance() {
        return INSTANCE;
    }

    /** Names of the layouts that scanner pages use. */
    public Set getScannerLayouts() {
        return scannerLayouts;
    }

    public void addScannerLayout(String name) {
        scannerLayouts.add(name);
    }
}
