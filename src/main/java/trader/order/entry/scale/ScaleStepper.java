/*
 * Works out which scale price field an edit changed, then applies it. update takes a snapshot of
 * the panel's price scale, lets the ScaleUpdatable refresh, and takes a second snapshot. Comparing
 * the two finds the changed field, checking high, start and low in that order. On the buy side a
 * changed high price, and on the sell side a changed low price, is snapped to whole ticks from the
 * base price. A ScaleUpdate then applies the change with this stepper's origin.
 */
package trader.order.entry.scale;

import java.awt.Component;

class ScaleStepper {
	private final ScaleUpdatable updatable;
	private PriceScale baseValue;
	private PriceScale currentValue;
	private final ScalePanel.OriginOfChange origin;
	final ScalePanel panel;

	public ScaleStepper(ScalePanel panel, ScaleUpdatable updatable, ScalePanel.OriginOfChange origin) {
		this.panel = panel;
		this.updatable = updatable;
		this.origin = origin;
	}

	/**
	 * Order matters: the base snapshot must come before the refresh, or the comparison finds no
	 * change.
	 */
	public void update() {
		captureBaseValue();
		notifyUpdatable();
		adjustField();
	}

	private void adjustField() {
		currentValue = ScalePanel.getPriceScale(panel);
		Component component = findComponent(baseValue, currentValue);
		if( component == null )
			if( Flags.FLAG == 0 )
				return;
		// Double.MAX_VALUE marks an unset tick size or base price, and snapping needs both.
		if( component == ScalePanel.getHighPriceField(panel) && ScalePanel.isBuySide(panel) && currentValue.getTickSize() != Double.MAX_VALUE && currentValue.getBasePrice() != Double.MAX_VALUE )
			stepValue(component);
		if( component == ScalePanel.getLowPriceField(panel) && !ScalePanel.isBuySide(panel) && currentValue.getTickSize() != Double.MAX_VALUE && currentValue.getBasePrice() != Double.MAX_VALUE )
			stepValue(component);
		// Runs for the found field whether or not it was snapped.
		new ScaleUpdate(panel, component, currentValue, origin).apply();
	}

	private void notifyUpdatable() {
		updatable.refresh();
	}

	private void captureBaseValue() {
		baseValue = ScalePanel.getPriceScale(panel);
	}

	private Component findComponent(PriceScale firstSet, PriceScale secondSet) {
		if( ScalePanel.hasFieldChanged(panel, ScalePanel.getHighPriceField(panel), firstSet, secondSet) )
			return ScalePanel.getHighPriceField(panel);
		if( ScalePanel.hasFieldChanged(panel, panel.startPriceField, firstSet, secondSet) )
			return panel.startPriceField;
		if( ScalePanel.hasFieldChanged(panel, ScalePanel.getLowPriceField(panel), firstSet, secondSet) )
			return ScalePanel.getLowPriceField(panel);
		else
			return null;
	}

	// Moves the edited bound to a whole number of ticks away from the base price.
	private void stepValue(Component component) {
		double basePrice = currentValue.getBasePrice();
		double tickSize = currentValue.getTickSize();
		if( component == ScalePanel.getHighPriceField(panel) ) {
			double upperPrice = currentValue.getHighPrice();
			if( upperPrice < basePrice )
				upperPrice = basePrice;
			// A high price below the base is first raised to the base. Example: base 10.00, tick
			// 0.05 and high 10.12 give 2.4 ticks, rounded to 2, so 10.10 goes to both the field
			// and currentValue.
			double stepCount = Math.round((upperPrice - basePrice) / tickSize);
			double steppedHighPrice = basePrice + stepCount * tickSize;
			ScalePanel.setHighPrice(panel, steppedHighPrice);
			currentValue.setHighPrice(steppedHighPrice);
		} else if( component == ScalePanel.getLowPriceField(panel) ) {
			double lowPrice = currentValue.getLowPrice();
			if( lowPrice > basePrice )
				lowPrice = basePrice;
			// Mirror case: a low price above the base drops to the base. Example: base 10.00, tick
			// 0.05 and low 9.87 give 2.6 ticks, rounded to 3, so the low becomes 9.85.
			double stepCount = Math.round((basePrice - lowPrice) / tickSize);
			double steppedLowPrice = basePrice - stepCount * tickSize;
			ScalePanel.setFieldPrice(panel, ScalePanel.getLowPriceField(panel), steppedLowPrice);
			currentValue.setLowPrice(steppedLowPrice);
		}
		// An empty increment field gets the default increment text.
		if( panel.incrementField.getText().trim().length() == 0 || Flags.FLAG != 0 )
			panel.incrementField.setText(panel.defaultIncrement.getValue());
	}
}
