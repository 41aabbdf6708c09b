package feature.ui;

/**
 * Supplies a row of an OptionalRowsToggle (a chooser of optional rows) and shows or hides it.
 */
public interface RowHost {

    boolean isEnabled();

    void populate(RowBuilder builder);

    void setPanelVisible(boolean visible);
}
