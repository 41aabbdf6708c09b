/*
 * Reacts to size spinner changes on a ScalePanel by starting a SIZE_INCREMENTED ScaleUpdate with
 * the panel's current scale. Events are dropped while the panel reports it is updating, when the
 * source is null, when the changed size field is blank, or when there is no current scale.
 */
package trader.order.entry.scale;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.order.entry.SpinnerField;

class ScaleChangeListener implements ChangeListener {
	final ScalePanel panel;

	ScaleChangeListener(ScalePanel scalePanel) {
		panel = scalePanel;
	}

	public void stateChanged(ChangeEvent e) {
		int i = Flags.mode;
		Component source = panel;
		if (i == 0) {
			if (ScalePanel.isUpdating((ScalePanel) source))
				return;
			source = (Component) e.getSource();
		}
		Component component = source;
		if (component == null)
			return;
		String initialText = panel.initialSizeField.getValueText();
		String subsequentText = panel.subsequentSizeField.getValueText();
		Component component1 = component;
		SpinnerField field = panel.initialSizeField;
		if (i == 0) {
			// an emptied size field does not trigger an update
			if (component1 == field && initialText.trim().length() == 0)
				return;
			component1 = component;
			field = panel.subsequentSizeField;
		}
		if (component1 == field && subsequentText.trim().length() == 0)
			return;
		PriceScale scale = ScalePanel.currentScale(panel);
		if (i == 0) {
			if (scale == null)
				return;
			new ScaleUpdate(panel, component, scale,
					ScalePanel.OriginOfChange.SIZE_INCREMENTED).apply();
		}
	}
}
