/*
 * Checks a scale entry field when it loses focus and pushes the resulting scale to the owning
 * ScalePanel. focusGained stores the panel's current scale as a baseline. focusLost parses the
 * panel's entries, commits the component that lost focus and applies the parsed scale. It starts a
 * FOCUS_CHANGED ScaleUpdate only when hasChanged reports a difference from the baseline. On a
 * parse error with a baseline present, the earlier scale is reapplied or the offending field is
 * cleared, and then the error message is shown.
 */
package trader.order.entry.scale;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import trader.common.DisplayException;

class FocusFieldListener implements FocusListener {
	final ScalePanel owner;
	/**
	 * Scale current when focus arrived; it is reapplied after bad input and used as the comparison
	 * point for change detection.
	 */
	private PriceScale lastSelected;
	/**
	 * Result of the latest parse in focusLost; null after a DisplayException.
	 */
	private PriceScale pending;

	FocusFieldListener(ScalePanel panel) {
		owner = panel;
	}

	public void focusGained(FocusEvent e) {
		lastSelected = ScalePanel.currentScale(owner);
	}

	public void focusLost(FocusEvent e) {
		int i = Flags.mode;
		Component component = e.getComponent();
		FocusFieldListener listener;
		changed: {
			PriceScale scale;
			parsed: {
				if (i == 0) {
					if (component == null)
						return;
					try {
						pending = ScalePanel.parseScale(owner);
					} catch (DisplayException ex) {
						pending = null;
						scale = pending;
						if (i != 0)
							break parsed;
						// With no earlier scale to fall back on, nothing is reset and no message
						// is shown.
						if (scale == null) {
							scale = lastSelected;
							if (i != 0)
								break parsed;
							if (scale != null) {
								Component component1 = owner;
								// clear the field that holds the invalid input
								reset: {
									if (i == 0) {
										// If reapplying the earlier scale succeeds, the fields
										// stay as they are; otherwise the component that lost
										// focus is matched against the four entry fields below.
										if (ScalePanel.applyScale((ScalePanel) component1, component, lastSelected))
											break reset;
										component1 = component;
									}
									JTextField jtextfield = owner.startPriceField;
									if (i == 0) {
										if (component1 == jtextfield) {
											owner.startPriceField.setText("");
											if (i == 0)
												break reset;
										}
										component1 = component;
										jtextfield = ScalePanel.getIncrementField(owner);
									}
									ScalePanel scalePanel;
									levels: {
										if (i == 0) {
											if (component1 == jtextfield) {
												ScalePanel.getIncrementField(owner).setText("");
												if (i == 0)
													break reset;
											}
											component1 = component;
											scalePanel = owner;
											if (i != 0)
												break levels;
											jtextfield = ScalePanel.getLevelsField(scalePanel);
										}
										if (component1 == jtextfield) {
											ScalePanel.getLevelsField(owner).setText("");
											if (i == 0)
												break reset;
										}
										component1 = component;
										scalePanel = owner;
									}
									if (component1 == scalePanel.profitOffsetField) {
										owner.profitOffsetField.setText("");
									}
								}
								ex.showMessage();
							}
						}
					}
				}
				// Runs after both a good parse and a failed one; after a failure pending is null,
				// so the method returns at the next check.
				ScalePanel.commitField(owner, component);
				listener = this;
				if (i != 0)
					break changed;
				scale = listener.pending;
			}
			if (scale == null)
				return;
			ScalePanel.applyScale(owner, component, pending);
			if (i != 0)
				return;
			listener = this;
		}
		if (!ScalePanel.hasChanged(listener.owner, component, lastSelected, pending))
			return;
		new ScaleUpdate(owner, component, pending,
				ScalePanel.OriginOfChange.FOCUS_CHANGED).apply();
	}
}
