package elrelin;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * The value list of a filter field. Its selection events carry the list as source, and
 * getSelected gives the filter whose selection changed.
 */
public class FilterValueList extends JList {
	private static final long serialVersionUID = 1L;

	private final FilterField owner;

	public FilterValueList(final FilterField owner, final DefaultListModel model) {
		super(model);
		this.owner = owner;
	}

	/** The filter this list belongs to. */
	public Object getSelected() {
		return owner;
	}
}
