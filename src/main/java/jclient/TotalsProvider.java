package jclient;

/**
 * A row of totals over other rows of its table.
 */
public interface TotalsProvider {
	/** Lets go of the records it listens to; the totals show no value until it listens again. */
	void notifyAndClear();

	/** Takes in the current values of the rows it sums. */
	void refreshRows();
}
