package jcolumn;

/**
 * A column that can switch between absolute and percent values.
 */
public interface PercentToggleColumn {
	void enablePercent();

	void disablePercent();

	boolean isAbsoluteMode();
}
