package elrelin;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

/**
 * A filter of a security-definition window: a list of values for one column (the key). Selection
 * events go to the listeners.
 */
public class FilterField extends JPanel {
	private static final long serialVersionUID = 1L;

	private final Object key;
	private final DefaultListModel model = new DefaultListModel();
	private final JList list = new FilterValueList(this, model);

	public FilterField(final Object key, final boolean multiple) {
		super(new java.awt.BorderLayout());
		this.key = key;
		list.setSelectionMode(multiple ? javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: javax.swing.ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(list));
	}

	/** Gets the field ready once its values are set: nothing is selected. */
	public void init() {
		list.clearSelection();
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return list.getSelectedValue();
	}

	public JList getList() {
		return list;
	}

	public void setValues(final List values) {
		model.clear();
		for (Object v : values) {
			model.addElement(v);
		}
	}

	/**
	 * The listener gets the list's selection events (their source is the list); a filter panel
	 * listening also shows the field among its rows.
	 */
	public void addListener(final ListSelectionListener listener) {
		list.addListSelectionListener(listener);
		if (listener instanceof RowEditorPanel) {
			((RowEditorPanel) listener).getRowsPanel().add(this);
		}
	}

	public void clear() {
		list.clearSelection();
	}
}
