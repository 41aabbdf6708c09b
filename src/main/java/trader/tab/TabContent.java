package trader.tab;

/**
 * The content panel of a page.
 */
public interface TabContent extends TabPanel {
}
