package jtable.jtsrow;

/**
 * A row object that can leave its table (releasing what it subscribed to).
 */
public interface BaseRow extends JtsRow {
	void release();
}
