package trader.tab;

/**
 * Chooses pages among the open ones.
 */
public interface TabFilter {
	boolean accept(TabEvent tab);
}
