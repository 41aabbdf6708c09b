package jcolumn;

/**
 * A column that may color its cells by the direction of the last price.
 */
public interface DynamicColorColumn {
	boolean isProhibitDynamicColors();

	void setProhibitDynamicColors( boolean prohibit);
}
