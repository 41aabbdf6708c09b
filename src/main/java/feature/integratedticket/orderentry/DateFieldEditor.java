package feature.integratedticket.orderentry;

/**
 * A date field of the order-entry form, whatever component edits it.
 */
interface DateFieldEditor {
	void requestFocus();

	void setValue(Object value);

	Object getValue();

	void addChangeListener(EditorChangeListener l);
}
