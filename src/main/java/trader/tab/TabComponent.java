package trader.tab;

/**
 * A component that belongs to a page and knows its tab window.
 */
public interface TabComponent {
	TabContext getTabContext();
}
