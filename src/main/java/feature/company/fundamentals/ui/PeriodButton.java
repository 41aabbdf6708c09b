package feature.company.fundamentals.ui;

import javax.swing.Action;
import javax.swing.JToggleButton;

import feature.company.fundamentals.types.ChartPeriod;

/**
 * A button that picks a chart period; the button of the period shown is active.
 */
public class PeriodButton extends JToggleButton {
	private final ChartPeriod period;

	public PeriodButton(String name, ChartPeriod period, Action action) {
		super(action);
		this.period = period;
		setText(name != null ? name : period.getDisplayText());
		setActionCommand(period.getShortName());
	}

	public ChartPeriod getPeriod() {
		return period;
	}

	public void setActive(boolean active) {
		setSelected(active);
	}
}
