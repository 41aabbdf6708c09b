/*
 * Adapts a DateSpinner to DateFieldEditor by forwarding value access and change listeners to the
 * spinner, and focus requests to its editor component. Other code can build it only through the
 * package constructor that takes an AccessMarker, and that marker is ignored.
 */
package feature.integratedticket.orderentry;

import veldaren.spinner.DateSpinner;

class SpinnerFieldAdapter implements DateFieldEditor {
	private final DateSpinner spinner;

	private SpinnerFieldAdapter(final DateSpinner spinner) {
		this.spinner = spinner;
	}

	public void requestFocus() {
		this.spinner.getEditor().requestFocus();
	}

	public void setValue(final Object value) {
		spinner.setValue(value);
	}

	public Object getValue() {
		return spinner.getValue();
	}

	public void addChangeListener(EditorChangeListener l) {
		spinner.addChangeListener(l);
	}

	SpinnerFieldAdapter(DateSpinner spinner, AccessMarker marker) {
		this(spinner);
	}

}
