package pelbetec.selection;

/**
 * An action whose button label depends on the selected cell.
 */
public interface DynamicLabelAction {

	/** The label (or, with forButton false, the tooltip) for the cell at column and row. */
	String buildLabel(int column, int row, boolean forButton);
}
