package jtable.jtsrow;

/**
 * Hosts a row panel that can be shown or hidden.
 */
public interface RowHost {
	boolean isEnabled();

	void setPanelVisible( boolean visible);
}
