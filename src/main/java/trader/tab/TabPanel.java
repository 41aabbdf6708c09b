package trader.tab;

/**
 * The component a page shows in its tab.
 */
public interface TabPanel {
}
