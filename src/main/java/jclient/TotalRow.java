/*
 * Sticky, non-editable table row that shows totals, sums, maxima and other aggregates over the
 * rows tied to its name. Each value comes from the owning TableView's aggregate call, paired with
 * an aggregator or value function and a row filter built around this row. Registered RowListeners
 * gate most computations: with no listener set, calculate, computeValue and getMaxValue return
 * Double.MAX_VALUE, which the label setters treat as "no value" and leave the text unchanged.
 * Values are converted to the display currency only when the row's name calls for it.
 */
package jclient;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jcolumn.Column;
import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.IColumn;

/**
 * Calculated row showing totals over the table rows that belong to one name.
 */
public class TotalRow extends TableRow implements TotalsProvider, jclient.record.RecordObserver 
{
	/**
	 * Static, so they are shared by every TotalRow; getSumValue changes sumFunction's absolute
	 * flag for all instances.
	 */
	private static final ValueSumFunction sumFunction         = new ValueSumFunction(null);
	private static final ValueCountFunction countFunction     = new ValueCountFunction(null);
	private static final ValueAverageFunction averageFunction = new ValueAverageFunction(null);
	private static final ValueMaxFunction totalFunction       = new ValueMaxFunction(null);
	/**
	 * layoutA to layoutE feed setValueA to setValueE through rowLocator; maxFunction, a
	 * TotalLayout, feeds getMaxValue through maxLocator.
	 */
	private static final jtable.layout.Aggregator layoutA = new SumLayout();
	private static final jtable.layout.Aggregator layoutB = new CountLayout();
	private static final jtable.layout.Aggregator layoutC = new AverageLayout();
	private static final jtable.layout.Aggregator layoutD = new MaxLayout();
	private static final jtable.layout.Aggregator layoutE = new MinLayout();
	private static final jtable.layout.Aggregator maxFunction = new TotalLayout();
	/**
	 * Each filter is built with this row, so every instance selects its own rows.
	 */
	private final jtable.layout.RowFilter valueLocator = new PositionValueFilter(this);
	private final jtable.layout.RowFilter rowLocator = new RowLocator(this);
	private final jtable.layout.RowFilter maxLocator = new MaxLocator(this);
	private String rowName;
	/**
	 * Null means no listener registered; it is created on the first addListener and set back to
	 * null by detach and notifyAndClear.
	 */
	private Set listeners;

	private TableView getTable() {
		return (TableView) getOwner();
	}

	public String getRowName() {
		return rowName;
	}

	/** The account the row totals: its name. */
	public String getAccount() {
		return rowName;
	}

	@Override
	public boolean isTotal() {
		return true;
	}

	@Override
	public boolean isSticky() {
		return true;
	}

	public TotalRow(TableView table, String rowName) {
		super(table);
		this.rowName = rowName;
	}

	@Override
	public int getColumnCount() {
		// addListener also passes 4 when registering.
		return 4;
	}

	@Override
	public IColumn getColumn(Layout layout, int i) {
		return layout.getColumn(i);
	}

	public void onDataChanged(ObserverRegistry source) {
		// refreshRows calls this once for each matching account row.
		fireRowChanged();
	}

	@Override
	public boolean isEditable(jtable.jtsrow.RenderContext ctx, IColumn column) {
		return false;
	}

	@Override
	public String toString() {
		return "Total row for " + rowName;
	}

	@Override
	public void detach() {
		// After every listener is unregistered and the set dropped, the gated computations report
		// no value.
		super.detach();
		if ((listeners) == null)
			return;
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			RowListener l = (RowListener) i.next();
			l.unregister(this);
		}
		listeners = null;
	}

	private jalrotor.DisplayCurrency getDisplayCurrency() {
		return TradingClient.getInstance().getSettings().getAccountSettings().getDisplayCurrency();
	}

	// true when the value is present and has to be converted for this row's name
	private boolean hasValue(double value) {
		// All four must hold. For example, a row whose name equals the user's own account code
		// gets false, so its values are shown unconverted.
		return (value != Double.MAX_VALUE)
				&& !jutils.Log.isBlank(getRowName())
				&& !jutils.Log.isSame(getRowName(), TradingClient.getInstance().getUserInfo().getAccountCode())
				&& getDisplayCurrency().needsConversion(getRowName());
	}

	private double toDisplayValue(double value) {
		if (hasValue(value)) {
			final double displayValue = getDisplayCurrency().convert(value,
					getRowName());
			// If the conversion itself yields the no-value marker, the unconverted value is shown
			// instead.
			if (displayValue != Double.MAX_VALUE)
				return displayValue;
		}

		return value;
	}

	public boolean isCountable(IColumn column, double value) {
		// Only currency-valued account columns count, and only when the value would be converted.
		if (!(column instanceof jalrotor.AccountColumn))
			return false;
		return ((jalrotor.AccountColumn)column).isCurrencyValue() && hasValue(value);
	}

	@Override
	public void renderCell(jtable.jtsrow.RenderContext ctx, IColumn column, Component c, boolean selected, boolean focused) 
	{
		// The column configures the component first; the total colors set next override any colors
		// it applied.
		if (column != null)
			((Column) column).configure(this, c);
		
		c.setForeground(getTable().getColors().getTotalForeground());
		c.setBackground(getTable().getColors().getTotalBackground());
		if ((!(c instanceof JLabel)) || !(column instanceof jalrotor.AccountColumn) 	|| !((jalrotor.AccountColumn)column).isCurrencyValue())
			return;
		
		final JLabel label = (JLabel) c;
		// 1.0 is only a probe that is never the no-value marker, so just the name and currency
		// checks decide whether numeric text turns bold.
		if (jutils.Log.isNumeric(label.getText()) && hasValue(1.0))
			label.setFont(trader.common.ComponentFactory.boldFont(label.getFont()));
	}

	public void setTotalLabel(Component c) {
		final JLabel label = (JLabel) c;
		label.setText(Language.translate("TOTAL"));
		label.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public void setTotalLabelWithName(Component c) {
		final JLabel label = (JLabel) c;
		label.setText(Language.translate("TOTAL") + "   " + rowName);
		label.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public void setTotalLabelValue(Component c) {
		final JLabel label = (JLabel) c;
		// Without a group, the label keeps its previous text.
		if (getClient().hasGroup())
			label.setText(getClient().getGroupFormatter().format(getClient().getGroup()));
		label.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public void setRowLabel(Component c) {
		final JLabel label = (JLabel) c;
		label.setText(rowName);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setIcon(null);
	}

	public void setValueLabel(Component c, boolean pct) {
		final JLabel label = (JLabel) c;
		final double value = computeValue(pct);
		if (value != Double.MAX_VALUE)
			label.setText(jutils.Log.format(toDisplayValue(value)) + (pct ? "%" : ""));
		label.setHorizontalAlignment(SwingConstants.RIGHT);

	}

	public double computeValue(boolean pct) {
		// With pct, a ValueAccumulator combines the count and average functions over valueLocator,
		// and its result is not checked for invalid values. Without pct, the count function goes
		// through calculate, which maps invalid results to Double.MAX_VALUE.
		if (listeners == null)
			return Double.MAX_VALUE;

		if (pct) {
			final ValueAccumulator algo = new ValueAccumulator(
					countFunction, averageFunction);
			getTable().aggregate(algo, valueLocator);
			return algo.getResult();
		} else
			return calculate(countFunction, valueLocator);
	}

	public void setLabelValue(Component c) {
		final JLabel label = (JLabel) c;
		final double value = getTotalValue();
		if (value != Double.MAX_VALUE)
			label.setText(jutils.Log.format(toDisplayValue(value)));
		label.setHorizontalAlignment(SwingConstants.RIGHT);

	}

	public double getTotalValue() {
		// totalFunction is a ValueMaxFunction; calculate applies the listener gate and the invalid
		// check.
		return calculate(totalFunction, valueLocator);
	}

	public void setAverageLabel(Component c) {
		// Shows getMaxValue's result.
		setFormattedValue(c, getMaxValue());
	}

	public double getMaxValue() {
		if (listeners == null)
			return Double.MAX_VALUE;

		// Unlike calculate, this result is not checked for invalid values.
		return getTable().aggregate(maxFunction, maxLocator);
	}

	public void setCalcValue(Component c, boolean value) {
		setFormattedValue(c, getSumValue(value));
	}

	public double getSumValue(boolean value) {
		// The flag is set on the shared function just before each use.
		sumFunction.setAbsolute(value);
		return calculate(sumFunction, valueLocator);
	}

	public void setValueA(Component c) {
		// setValueA to setValueE call aggregate directly, so they still produce values when no
		// listener is registered.
		setFormattedValue(c, getTable().aggregate(layoutA, rowLocator));
	}

	public void setValueB(Component c) {
		setFormattedValue(c, getTable().aggregate(layoutB, rowLocator));
	}

	public void setValueC(Component c) {
		setFormattedValue(c, getTable().aggregate(layoutC, rowLocator));
	}

	public void setValueD(Component c) {
		setFormattedValue(c, getTable().aggregate(layoutD, rowLocator));
	}

	public void setValueE(Component c) {
		setFormattedValue(c, getTable().aggregate(layoutE, rowLocator));
	}

	private void setFormattedValue(Component c, double value) {
		final JLabel label = (JLabel) c;
		if (value != Double.MAX_VALUE)
			label.setText(jutils.Log.format(toDisplayValue(value)));
		label.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	// Double.MAX_VALUE stands for "no value"
	private double calculate(jexec.ValueFunction fn, jtable.layout.RowFilter locator) {
		if (listeners == null)
			return Double.MAX_VALUE;

		// fn is wrapped in an ExpressionWrapper before being handed to the table; any invalid
		// result becomes Double.MAX_VALUE.
		final double n_value = getTable().aggregate(new ExpressionWrapper(fn),
				locator);
		return jutils.Log.isInvalid(n_value) ? Double.MAX_VALUE : n_value;
	}

	public void addListener(RowListener listener) {
		// register runs even for a listener already in the set; the HashSet keeps only one entry,
		// but this row repaints either way.
		listener.register(this, 4);
		if (listeners == null)
			listeners = new HashSet<>();
		listeners.add(listener);

		fireRowChanged();
	}

	public void removeListener(RowListener listener) {
		// Null and unknown listeners are ignored. Removing the last one leaves an empty, non-null
		// set, so the gated computations run again rather than returning Double.MAX_VALUE.
		if ((listener == null) || (listeners == null)
				|| (!listeners.contains(listener)))
			return;
		listeners.remove(listener);
		listener.unregister(this);

		fireRowChanged();
	}

	@Override
	public void notifyAndClear() {
		// Like detach, but it skips null entries and does not call super.detach.
		if (listeners == null)
			return;

		for (Iterator i = listeners.iterator(); i.hasNext();) {
			final RowListener listener = (RowListener) i.next();
			if (listener != null)
				listener.unregister(this);
		}

		listeners = null;
	}

	@Override
	public void refreshRows() {
		// Scans every table row; an account row qualifies only if it has a record whose account
		// name equals this row's name, and each match fires one change.
		for (int i = 0, n = getTable().getRowCount(); i < n; i++) {
			final TableRow row = getTable().getRow(i);
			if ((row != null) && row.isAccountRow()
					&& row.getRecord() != null
					&& row.getRecord().getAccountName().equals(getRowName())) {
				onDataChanged(row.getRecord().getObserverRegistry());
			}
		}
	}
}
