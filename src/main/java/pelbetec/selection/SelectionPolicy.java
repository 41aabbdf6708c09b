package pelbetec.selection;

/**
 * A provider for pages that offer no selection of their own.
 */
public class SelectionPolicy implements SelectionProvider {

	public static final SelectionPolicy DEFAULT = new SelectionPolicy();

	protected SelectionPolicy() {
	}
}
