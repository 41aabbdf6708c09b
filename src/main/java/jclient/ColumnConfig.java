package jclient;

import jcolumn.ColumnLayouts;

/**
 * The state of the column layouts the settings were read with.
 */
public class ColumnConfig {
    /** The column the current main layout has and older saved layouts lack. */
    private static final int NEWEST_COLUMN = 3060;

    /** True when the saved main layout predates its newest column and so needs upgrading. */
    public boolean isUpgradeNeeded() {
        return ColumnLayouts.MAIN.getLayout().getColumnById(NEWEST_COLUMN) == null;
    }
}
