package trader.order.entry.scale;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.text.NumberFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jalrorio.ComboLeg;
import jalrorio.ComboLegList;
import jalrorio.ComboSpec;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;
import jfix.PositionType2;
import ji18n.Language;
import jmarketrules.MarketRules;
import jutils.Log;
import jutils.NameValue;
import jutils.NumberParser;
import trader.common.DisplayException;
import trader.common.chart.ChartView;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagLabels;
import trader.order.entry.TicketSection;
import trader.order.entry.FormPanel;
import trader.order.entry.OrderEntryHost;
import trader.order.entry.OrderEntryModel;
import trader.order.entry.SpinnerField;

/**
 * The scale section of the order ticket: the price levels of a scale order and how a change
 * came about. The user gives the starting price, the top and bottom prices, the price increment
 * and the sizes (initial, subsequent, total); for a combo each leg has its size rows. What is
 * typed goes into the order's scale terms and scale prices; the scale chart (scale trader) moves
 * the price the scale mode fixes.
 */
public class ScalePanel extends TicketSection {
	/** Which price of the scale the user typed and the others follow. */
	public enum PriceToAccept {
		STARTING,
		TOP,
		BOTTOM
	}

	/** What moved a scale value. */
	public enum OriginOfChange {
		FOCUS_CHANGED,
		SIZE_INCREMENTED,
		DRAGGING_ON_CHART
	}

	public static final ComponentElement ELEMENT = new ComponentElement("Scale", Language.get("Scale"), Language.get("Scale"));

	final JTextField startPriceField = new JTextField(8);
	private final JTextField highPriceField = new JTextField(8);
	private final JTextField lowPriceField = new JTextField(8);
	final JTextField incrementField = new JTextField(8);
	private final JTextField levelsField = new JTextField(4);
	final JTextField profitOffsetField = new JTextField(8);
	final SpinnerField initialSizeField = new SpinnerField(TagLabels.DEFAULT);
	final SpinnerField subsequentSizeField = new SpinnerField(TagLabels.DEFAULT);
	private final SpinnerField sizeField = new SpinnerField(TagLabels.DEFAULT);
	/** The increment a blank increment field takes: the contract's price step. */
	NameValue defaultIncrement = new NameValue("Increment", "");
	private final ScaleCombo scaleCombo = new ScaleCombo();
	private final FormPanel form = new FormPanel(3);
	private final AtomicBoolean dirty = new AtomicBoolean();
	private final Ticket ticket = new Ticket();
	private final OrderFactory orderFactory = new OrderFactory();
	private final Flags flipPanel = new Flags();
	private ScaleChartPanel chartPanel;
	private ScaleSummaryPanel summaryPanel;
	private ScaleRowGroup rowGroup;
	private ScaleCommitter committer;
	private PriceScale scale;
	private int updating;
	private boolean chartListening;

	public ScalePanel(OrderEntryHost host) {
		super(host, ELEMENT);
		add(form, BorderLayout.CENTER);
		FocusFieldListener focus = new FocusFieldListener(this);
		ScaleKeyTypedHandler typed = new ScaleKeyTypedHandler(this);
		JTextField[] texts = { startPriceField, highPriceField, lowPriceField, incrementField, levelsField, profitOffsetField };
		for (JTextField field : texts) {
			field.addFocusListener(focus);
			field.addKeyListener(typed);
		}
		ScaleChangeListener sizes = new ScaleChangeListener(this);
		initialSizeField.addChangeListener(sizes);
		subsequentSizeField.addChangeListener(sizes);
		sizeField.addChangeListener(sizes);
		for (PriceToAccept p : PriceToAccept.values())
			scaleCombo.addItem(p);
		scaleCombo.setSelectedItem(getEntryModel().getScaleSettings().getPriceToAccept());
		scaleCombo.addItemListener(new ScaleModeItemListener(this));
		final ScalePriceObserver priceObserver = new ScalePriceObserver(this, null);
		// A price set on the chart is the price the scale mode fixes; the observer then reads the
		// order's scale prices into the fields.
		getEntryModel().getScaleModel().addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				if (arg instanceof Double && getFixOrder() != null)
					getFixOrder().getScalePrices().put(acceptedType(ScalePanel.this), (Double) arg);
				priceObserver.update(o, arg);
			}
		});
		flipPanel.setFlipListener(new Flags.FlipListener() {
			public void onFlipToScaleTrader() {
				SwingUtilities.invokeLater(new FlipToScaleTraderTask(ScalePanel.this, getContext()));
			}
		});
	}

	/** The scale chart section of the same ticket: the scale trader shows and moves its prices. */
	public void setChartPanel(final ScaleChartPanel panel) {
		chartPanel = panel;
		getEntryModel().getScaleTraderLink().addListener(new Flags.FlipListener() {
			public void onFlipToScaleTrader() {
				panel.onFlipToScaleTrader();
				if (!chartListening && ScaleChartPanel.getChart(panel) != null) {
					chartListening = true;
					SpinnerRefreshListener refresh = new SpinnerRefreshListener(ScalePanel.this);
					initialSizeField.addChangeListener(refresh);
					subsequentSizeField.addChangeListener(refresh);
					sizeField.addChangeListener(refresh);
				}
			}
		});
	}

	/** The scale summary section of the same ticket: it shows the figures of each scale applied. */
	public void setSummaryPanel(ScaleSummaryPanel panel) {
		summaryPanel = panel;
	}

	@Override
	public void activate() {
		loadOrder(this, getContext());
	}

	@Override
	public void restoreFromOrder() {
		FixOrder order = getFixOrder();
		if (order == null)
			return;
		beginUpdate(this);
		try {
			FixOrder.ScaleTerms terms = order.getScaleTerms();
			startPriceField.setText(toDisplayValue(this, order.getPrice() == Double.MAX_VALUE ? null : Double.valueOf(order.getPrice())));
			setTopPrice(this, order.getScalePrices().get(FixOrder.ScalePriceType.TOP));
			setFieldValue(this, lowPriceField, toDisplayValue(this, order.getScalePrices().get(FixOrder.ScalePriceType.BOTTOM)));
			incrementField.setText(terms.getPriceIncrement() == Double.MAX_VALUE ? "" : toDisplayValue(this, Double.valueOf(terms.getPriceIncrement())));
			initialSizeField.setValueText(Log.formatInt(terms.getInitialSize()));
			subsequentSizeField.setValueText(Log.formatInt(terms.getSubsequentSize()));
			sizeField.setValueText(terms.getTotalSize() > 0 ? "" + terms.getTotalSize() : Log.formatInt(order.getQuantity()));
		} finally {
			endUpdate(this);
		}
		scale = getPriceScale(this);
	}

	@Override
	public void apply() throws DisplayException {
		PriceScale parsed = parseScale(this);
		storeScale(this, parsed);
		applyScale(this, parsed);
	}

	/** Takes the scale as typed: it goes into the order, and the ticket's scale settings keep its figures. */
	void confirm() {
		try {
			PriceScale parsed = parseScale(this);
			storeScale(this, parsed);
			beginUpdate(this);
			getEntryModel().getScaleSettings().apply(parsed.createResult(getScaleStart(ticket), getScaleEnd(ticket)), ticket.getOrderType());
			applyScale(this, parsed);
			endUpdate(this);
			refreshView(this);
		} catch (DisplayException e) {
			e.showDialog(this);
		}
	}

	/** The order gets a new contract (a combo whose legs were changed). */
	void replaceOrder(OrderContext context) {
		loadOrder(this, context);
	}

	Ticket getTicket() {
		return ticket;
	}

	void addRow(Component... components) {
		form.addRow(components);
	}

	/** Lays out the fields; a combo gets a size row per leg and the per-leg sizes of each component. */
	private void layoutFields() {
		form.removeAll();
		form.add("Scale_Mode", scaleCombo);
		form.add("Scale_start_price", startPriceField);
		form.add("Scale_top_price", highPriceField);
		form.add("Scale_bottom_price", lowPriceField);
		form.add("Price_Increment", incrementField);
		form.add("Number_of_price_levels", levelsField);
		form.add("Initial_Component", initialSizeField);
		form.add("Subsequent_Component", subsequentSizeField);
		form.add("Total_Size", sizeField);
		form.add("Profit_Offset", profitOffsetField);
		if (rowGroup != null) {
			ScaleRowGroup.layoutRowsStatic(rowGroup, false, null);
			form.add("Initial_Component", committer.buildPanel(true));
			form.add("Subsequent_Component", committer.buildPanel(false));
			committer.setFieldsEnabled(!getEntryModel().isReadOnly(), !getEntryModel().isReadOnly());
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		JButton apply = new JButton(Language.get("Apply"));
		apply.addActionListener(new ApplyActionListener(this));
		buttons.add(apply);
		JButton confirm = new JButton(Language.get("Ok"));
		confirm.addActionListener(new ConfirmActionListener(this));
		buttons.add(confirm);
		JButton refresh = new JButton(Language.get("Refresh"));
		refresh.addActionListener(new RefreshActionListener(new ScaleLadderController(this)));
		buttons.add(refresh);
		if (committer != null) {
			JButton clear = new JButton(Language.get("Clear"));
			clear.addActionListener(new ClearActionListener(committer));
			buttons.add(clear);
		}
		JButton flip = new JButton(Language.get("Scale_Trader"));
		flip.addActionListener(new FlipToScaleTraderAction(flipPanel));
		buttons.add(flip);
		form.addRow(buttons);
		form.revalidate();
		form.repaint();
	}

	// ---------------------------------------------------------------- the scale's values

	/** The scale as the fields give it; a blank or unreadable value is unset (Double.MAX_VALUE). */
	static PriceScale getPriceScale(ScalePanel panel) {
		return new Levels(toInt(panel.sizeField.getValueText()), toInt(panel.initialSizeField.getValueText()),
				toInt(panel.subsequentSizeField.getValueText()), toPrice(panel, panel.highPriceField.getText()),
				toPrice(panel, panel.startPriceField.getText()), toPrice(panel, panel.incrementField.getText()),
				toPrice(panel, panel.lowPriceField.getText()), toPrice(panel, panel.profitOffsetField.getText()),
				isBuySide(panel));
	}

	static PriceScale getSelectedScale(ScalePanel panel) {
		return getPriceScale(panel);
	}

	/** The scale of the fields; a value typed that is not a number is reported on its field. */
	static PriceScale parseScale(ScalePanel panel) throws DisplayException {
		JTextField[] texts = { panel.startPriceField, panel.highPriceField, panel.lowPriceField, panel.incrementField,
				panel.levelsField, panel.profitOffsetField };
		for (JTextField field : texts) {
			String text = field.getText().trim();
			if (text.length() > 0 && !Log.isValid(NumberParser.parse(text)))
				throw new DisplayException(TagLabels.INVALID_NUMBER, field);
		}
		return getPriceScale(panel);
	}

	/** The scale last taken (typed, applied or loaded); null before the first. */
	static PriceScale currentScale(ScalePanel panel) {
		return panel.scale;
	}

	static void storeScale(ScalePanel panel, PriceScale priceScale) {
		panel.scale = priceScale;
	}

	static void resetScale(ScalePanel panel) {
		Object mode = panel.scaleCombo.getSelectedItem();
		if (mode instanceof PriceToAccept)
			panel.getEntryModel().getScaleSettings().setPriceToAccept((PriceToAccept) mode);
		panel.scale = null;
	}

	/** Writes the scale into the order: its sizes, increment, starting price and top and bottom prices. */
	static void applyScale(ScalePanel panel, PriceScale priceScale) {
		FixOrder order = panel.getFixOrder();
		if (order == null || priceScale == null)
			return;
		FixOrder.ScaleTerms terms = order.getScaleTerms();
		terms.setInitialSize(priceScale.getStep());
		terms.setSubsequentSize(priceScale.getTotalCount());
		terms.setTotalSize(Log.isValidInt(priceScale.getMaxTicks()) ? priceScale.getMaxTicks() : 0);
		terms.setPriceIncrement(priceScale.getTickSize());
		if (Log.isValidInt(priceScale.getMaxTicks()))
			order.setQuantity(priceScale.getMaxTicks());
		order.setPrice(priceScale.getBasePrice());
		putPrice(order, FixOrder.ScalePriceType.STARTING, priceScale.getBasePrice());
		putPrice(order, FixOrder.ScalePriceType.TOP, priceScale.getHighPrice());
		putPrice(order, FixOrder.ScalePriceType.BOTTOM, priceScale.getLowPrice());
		order.setModified(true);
	}

	/**
	 * Puts back the scale's value of the field (the last good one after a bad entry) and writes
	 * the scale into the order; false when the field holds no value of the scale.
	 */
	static boolean applyScale(ScalePanel panel, Component field, PriceScale priceScale) {
		if (priceScale == null)
			return false;
		double value;
		if (field == panel.startPriceField)
			value = priceScale.getBasePrice();
		else if (field == panel.highPriceField)
			value = priceScale.getHighPrice();
		else if (field == panel.lowPriceField)
			value = priceScale.getLowPrice();
		else if (field == panel.incrementField)
			value = priceScale.getTickSize();
		else if (field == panel.profitOffsetField)
			value = priceScale.getOffset();
		else if (field == panel.levelsField)
			value = Log.isValidInt(priceScale.getMaxTicks()) ? priceScale.getLevelCount() : Double.MAX_VALUE;
		else
			return false;
		if (field == panel.levelsField)
			panel.levelsField.setText(value == Double.MAX_VALUE ? "" : "" + (int) value);
		else
			setFieldPrice(panel, field, value);
		applyScale(panel, priceScale);
		return true;
	}

	/** The text of the field, now left, is written into the order. */
	static void commitField(ScalePanel panel, Component field) {
		FixOrder order = panel.getFixOrder();
		if (order == null || !(field instanceof JTextField))
			return;
		double value = toPrice(panel, ((JTextField) field).getText());
		if (field == panel.startPriceField) {
			order.setPrice(value);
			putPrice(order, FixOrder.ScalePriceType.STARTING, value);
		} else if (field == panel.highPriceField) {
			putPrice(order, FixOrder.ScalePriceType.TOP, value);
		} else if (field == panel.lowPriceField) {
			putPrice(order, FixOrder.ScalePriceType.BOTTOM, value);
		} else if (field == panel.incrementField) {
			order.getScaleTerms().setPriceIncrement(value);
		}
	}

	/** True when the two scales differ anywhere. */
	static boolean hasChanged(ScalePanel panel, Component field, PriceScale before, PriceScale after) {
		if (before == null || after == null)
			return before != after;
		return before.getBasePrice() != after.getBasePrice() || before.getHighPrice() != after.getHighPrice()
				|| before.getLowPrice() != after.getLowPrice() || before.getTickSize() != after.getTickSize()
				|| before.getStep() != after.getStep() || before.getTotalCount() != after.getTotalCount()
				|| before.getMaxTicks() != after.getMaxTicks() || before.getOffset() != after.getOffset();
	}

	/** True when the value the field shows differs between the two scales. */
	static boolean hasFieldChanged(ScalePanel panel, Component field, PriceScale before, PriceScale after) {
		if (before == null || after == null)
			return before != after;
		if (field == panel.startPriceField)
			return before.getBasePrice() != after.getBasePrice();
		if (field == panel.highPriceField)
			return before.getHighPrice() != after.getHighPrice();
		if (field == panel.lowPriceField)
			return before.getLowPrice() != after.getLowPrice();
		return false;
	}

	/** The price typed is now the one of the field the scale mode fixes. */
	static void applyPrice(ScalePanel panel, double price) {
		setFieldPrice(panel, fieldOf(panel, getOrderModel(panel).getScaleSettings().getPriceToAccept()), price);
	}

	private static JTextField fieldOf(ScalePanel panel, PriceToAccept type) {
		return type == PriceToAccept.TOP ? panel.highPriceField : type == PriceToAccept.BOTTOM ? panel.lowPriceField : panel.startPriceField;
	}

	private static FixOrder.ScalePriceType acceptedType(ScalePanel panel) {
		return FixOrder.ScalePriceType.valueOf(getOrderModel(panel).getScaleSettings().getPriceToAccept().name());
	}

	private static void putPrice(FixOrder order, FixOrder.ScalePriceType type, double price) {
		if (Log.isValid(price))
			order.getScalePrices().put(type, Double.valueOf(price));
		else
			order.getScalePrices().remove(type);
	}

	/** After the total size changed: the scale is updated as for a size step. */
	static void updateScale(ScalePanel panel, PriceScale priceScale) {
		new ScaleUpdate(panel, panel.sizeField, priceScale, OriginOfChange.SIZE_INCREMENTED).apply();
	}

	/** The order has changed: its watchers (summary, chart) show it again. */
	static void refreshView(ScalePanel panel) {
		if (panel.summaryPanel != null)
			panel.summaryPanel.updateSummary(panel.getEntryModel().getScaleSettings().getParameters(),
					panel.getContext() == null ? null : panel.getContext().getMarketRules());
		if (panel.getFixOrder() != null)
			panel.getFixOrder().fireChanged();
		panel.revalidate();
		panel.repaint();
	}

	static void beginUpdate(ScalePanel panel) {
		panel.updating++;
	}

	static void endUpdate(ScalePanel panel) {
		if (panel.updating > 0)
			panel.updating--;
	}

	static boolean isUpdating(ScalePanel panel) {
		return panel.updating > 0;
	}

	/** Shows the order of the contract: a combo gets its leg rows; the fields show the order's scale. */
	static void loadOrder(ScalePanel panel, OrderContext context) {
		FixOrder order = panel.getFixOrder();
		if (order == null)
			return;
		if (context != null && context != order.getContext())
			order.setContext(context);
		MarketRules rules = context == null ? null : context.getMarketRules();
		panel.defaultIncrement = new NameValue("Increment", rules == null || rules.getIncrement().getMinTick() <= 0 ? ""
				: rules.formatPrice(rules.getIncrement().getMinTick()));
		panel.rowGroup = null;
		panel.committer = null;
		if (context != null && context.isCombo()) {
			panel.rowGroup = new ScaleRowGroup(panel, context.getComboLegs(), null);
			panel.committer = new ScaleCommitter(panel, panel.getClient(), panel.ticket.getComboInfo().getLegs(), panel.initialSizeField,
					panel.subsequentSizeField);
		}
		panel.layoutFields();
		panel.restoreFromOrder();
		if (panel.rowGroup != null)
			ScaleRowGroup.updateRowsStatic(panel.rowGroup, order.getQuantity());
		panel.dirty.set(false);
	}

	// ---------------------------------------------------------------- fields

	static JTextField getHighPriceField(ScalePanel panel) {
		return panel.highPriceField;
	}

	static JTextField getLowPriceField(ScalePanel panel) {
		return panel.lowPriceField;
	}

	static JTextField getBottomField(ScalePanel panel) {
		return panel.lowPriceField;
	}

	static JTextField getIncrementField(ScalePanel panel) {
		return panel.incrementField;
	}

	static JTextField getLevelsField(ScalePanel panel) {
		return panel.levelsField;
	}

	static SpinnerField getSizeField(ScalePanel panel) {
		return panel.sizeField;
	}

	static ScaleCombo getScaleCombo(ScalePanel panel) {
		return panel.scaleCombo;
	}

	static void setHighPrice(ScalePanel panel, double price) {
		setFieldPrice(panel, panel.highPriceField, price);
	}

	static void setTopPrice(ScalePanel panel, Double price) {
		setFieldValue(panel, panel.highPriceField, toDisplayValue(panel, price));
	}

	static void setFieldPrice(ScalePanel panel, Component field, double price) {
		setFieldValue(panel, (JTextField) field, toDisplayValue(panel, Log.isValid(price) ? Double.valueOf(price) : null));
	}

	static void setFieldValue(ScalePanel panel, JTextField field, String text) {
		beginUpdate(panel);
		field.setText(text);
		endUpdate(panel);
	}

	/** The price as the field shows it: divided by the contract's divisor, in its price format; blank when unset. */
	static String toDisplayValue(ScalePanel panel, Double price) {
		if (price == null || !Log.isValid(price.doubleValue()))
			return "";
		double value = price.doubleValue() / getPriceDivisor(panel.getContext());
		MarketRules rules = panel.getContext() == null ? null : panel.getContext().getMarketRules();
		return rules == null ? String.valueOf(value) : rules.formatPrice(value);
	}

	private static double toPrice(ScalePanel panel, String text) {
		double value = NumberParser.parse(text == null ? "" : text.trim());
		return Log.isValid(value) ? value * getPriceDivisor(panel.getContext()) : Double.MAX_VALUE;
	}

	private static int toInt(String text) {
		double value = NumberParser.parse(text == null ? "" : text.trim());
		return Log.isValid(value) ? (int) Math.round(value) : Integer.MAX_VALUE;
	}

	// ---------------------------------------------------------------- what the fields belong to

	static boolean isBuySide(ScalePanel panel) {
		return panel.getFixOrder() == null || panel.getFixOrder().isBuy();
	}

	static OrderEntryModel getOrderModel(ScalePanel panel) {
		return panel.getEntryModel();
	}

	/** The session: its market rules give each combo leg's price steps. */
	static TradingClient getContext(ScalePanel panel) {
		return panel.getClient();
	}

	static FixOrder getComboSource(ScalePanel panel) {
		return panel.getFixOrder();
	}

	static FixOrder orderForTop(ScalePanel panel) {
		return panel.getFixOrder();
	}

	static FixOrder orderForStart(ScalePanel panel) {
		return panel.getFixOrder();
	}

	static FixOrder orderForBottom(ScalePanel panel) {
		return panel.getFixOrder();
	}

	static OrderEntryModel getContainer(ScalePanel panel) {
		return panel.getEntryModel();
	}

	static OrderEntryModel getParentWindow(ScalePanel panel) {
		return panel.getEntryModel();
	}

	static Ticket getOrderEditor(ScalePanel panel) {
		return panel.ticket;
	}

	static AtomicBoolean getDirtyFlag(ScalePanel panel) {
		return panel.dirty;
	}

	static ScaleRowGroup getRowGroup(ScalePanel panel) {
		return panel.rowGroup;
	}

	static ScaleRowGroup getLegsView(ScalePanel panel) {
		return panel.rowGroup;
	}

	static OrderFactory getOrderFactory(ScalePanel panel) {
		return panel.orderFactory;
	}

	static ChartView getChart(ScalePanel panel) {
		return ScaleChartPanel.getChart(panel.chartPanel);
	}

	static String getInvalidSizeMessage() {
		return Language.get("Invalid_size");
	}

	/** The price divisor of the scale's figures. */
	static double getScaleStart(Ticket ticket) {
		return getPriceDivisor(ticket.getBaseOrder());
	}

	/** The price multiplier of the scale's figures. */
	static double getScaleEnd(Ticket ticket) {
		return getPriceMultiplier(ticket.getBaseOrder());
	}

	/** Prices of the contract are quoted in its currency units: no magnifier divides them. */
	static double getPriceDivisor(OrderContext contract) {
		return 1D;
	}

	/** The contract's multiplier, 1 when it names none. */
	static double getPriceMultiplier(OrderContext contract) {
		if (contract == null)
			return 1D;
		double multiplier = contract.getMultiplier();
		return multiplier > 0 ? multiplier : 1D;
	}

	/** The choice of the price the scale fixes (scale mode). */
	static final class ScaleCombo extends JComboBox {
		void select(int index) {
			setSelectedIndex(index);
		}
	}

	/** The order the panel edits, as the scale pieces see it. */
	final class Ticket {
		String getOrderType() {
			return getFixOrder().getOrderType();
		}

		ComboInfo getComboInfo() {
			return new ComboInfo(getFixOrder().getCombo());
		}

		OrderContext getBaseOrder() {
			return getContext();
		}

		NumberFormat getSizeFormatter() {
			return MarketRules.SIZE_FORMAT;
		}

		Ticket getChangeTracker() {
			return this;
		}

		/** A key was typed in the scale: the order is modified. */
		void markModified() {
			dirty.set(true);
			if (getFixOrder() != null)
				getFixOrder().setModified(true);
		}
	}

	/** A combo's legs and the size of one combo unit, which is also the least size. */
	static final class ComboInfo {
		private final ComboSpec combo;

		ComboInfo(ComboSpec combo) {
			this.combo = combo;
		}

		ComboLegList getLegs() {
			return combo.getLegModel().getLegs();
		}

		double getUnitSize() {
			return combo.getRatio();
		}

		double getDefaultSize() {
			return combo.getRatio();
		}
	}

	/** Makes the contract of a combo whose legs were edited. */
	static final class OrderFactory {
		OrderFactory getBuilder() {
			return this;
		}

		/** A combo of the base contract's symbol, exchange and currency, with the legs given. */
		OrderContext createOrder(OrderContext base, ComboLegList legs) {
			OrderContext combo = new OrderContext(base.getConid(), base.getSymbol(), PositionType2.COMBO, base.getExchange(), base.getCurrency());
			for (int i = 0; i < legs.size(); i++) {
				ComboLeg leg = legs.get(i);
				combo.addLeg(new OrderContext(leg.getConid(), leg.getSymbol(), leg.getPositionType(), leg.getListing().getExchange(), leg.getCurrency()));
			}
			return combo;
		}
	}

	/**
	 * The price levels of the scale: from the starting (base) price one level an increment
	 * further away, down for a buy and up for a sell.
	 */
	static final class Levels extends PriceScale {
		private final double offset;
		private final boolean descending;

		Levels(int totalSize, int initialSize, int subsequentSize, double high, double start, double increment, double low,
				double offset, boolean descending) {
			super(totalSize, initialSize, subsequentSize, high, start, increment, low);
			this.offset = offset;
			this.descending = descending;
		}

		public int getLevelCount() {
			return totalTickCount() + 1;
		}

		public double getStartPrice() {
			return getBasePrice();
		}

		public double getFirstPrice() {
			return getBasePrice();
		}

		public double getLastPrice() {
			double span = (getLevelCount() - 1) * getTickSize();
			return descending ? getBasePrice() - span : getBasePrice() + span;
		}

		public double getEndPrice() {
			return getLastPrice();
		}

		public double getIncrement() {
			return getTickSize();
		}

		public double getOffset() {
			return offset;
		}

		protected boolean isDescending() {
			return descending;
		}

		protected double roundPrice(double price, MarketRules rules) {
			return rules == null ? price : rules.getIncrement().round(price, !descending);
		}
	}
}
