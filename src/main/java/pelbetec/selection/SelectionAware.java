package pelbetec.selection;

/**
 * An action that decides itself whether it is enabled for a selection.
 */
public interface SelectionAware {

	boolean isEnabledFor(Selection selection);
}
