/*
 * Holds the saved settings of one graph: which contract it draws, what data and style it shows,
 * and how its value axis and time axis are scaled and scrolled. setContext copies the contract's
 * details into plain fields that are serialized. The contract object itself, the template and the
 * computed time frame are transient and must be set again after reading. The graph's key, built
 * from its name and data choice, identifies it in a chart's graph map and is also its hash code,
 * so renaming a graph or changing what it shows changes its key. clone gives each copy its own
 * scroll model.
 */
package belvalio.chart;

import java.io.Serializable;

import jclient.OrderContext;
import jfix.PositionType2;
import solleza.settings.BarStyle;
import solleza.settings.ChartStyle;
import solleza.settings.ChartTemplate;
import solleza.settings.DataType;
import solleza.settings.DisplayOptions;
import solleza.settings.ShowMode;
import solleza.settings.TimeFrame;
import solleza.settings.TimePeriod;
import solleza.settings.TimeSpan;
import solleza.settings.ValueMode;
import solleza.settings.WhatToShow;

/**
 * Persisted settings of one graph of a chart: the contract it draws, what and how it shows, its
 * scale and axis.
 */
public class TwsGraphSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/** How the value axis is scaled. */
	public enum ScaleType {
		AUTO, FIXED
	}

	/** Whether the graph uses the primary axis or its own second axis. */
	public enum AxisSelection {
		PRIMARY, DUAL
	}

	/** Whether the shown range follows new data (dynamic) or stays where the user put it. */
	public enum DataMode {
		STATIC, DYNAMIC;

		public boolean isDynamic() {
			return this == DYNAMIC;
		}
	}

	/** Scroll state of the graph's time axis. */
	public static class ScrollModel implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * New graphs follow incoming data by default; only data mode and pinned survive a clone.
		 */
		private DataMode dataMode = DataMode.DYNAMIC;
		private boolean pinned;
		private int dataPointCount;
		/**
		 * ScrollModel has no setter for this; only the enclosing class's setScrollRange writes it.
		 */
		private int scrollRange;

		public DataMode getDataMode() {
			return dataMode;
		}

		public void setDataMode(DataMode dataMode) {
			this.dataMode = dataMode;
		}

		public boolean isPinned() {
			return pinned;
		}

		public void setPinned(boolean pinned) {
			this.pinned = pinned;
		}

		public int getDataPointCount() {
			return dataPointCount;
		}

		public void setDataPointCount(int dataPointCount) {
			this.dataPointCount = dataPointCount;
		}

		public int getScrollRange() {
			return scrollRange;
		}
	}

	/**
	 * Each graph owns its scroll model; clone replaces it rather than sharing it.
	 */
	private ScrollModel scrollModel = new ScrollModel();
	private String name = "";
	/**
	 * Transient: null after reading settings until setContext or setContract is called. Conid,
	 * symbol and the other copied fields survive.
	 */
	private transient OrderContext contract;
	private int conid;
	private String symbol;
	private String localSymbol;
	private String secTypeCode;
	private PositionType2 positionType;
	private String exchangeCode;
	private String exchangeName;
	private String currency;
	private String expiry;
	private double strike;
	private char right = ' ';
	private double multiplier;
	private String tradingClass;
	private String underlying;
	private String contractCode;
	private String contractKey;
	private String description;
	private WhatToShow whatToShow = WhatToShow.TRADES;
	/**
	 * Kept apart from whatToShow; nothing in this class keeps the two in step.
	 */
	private WhatToShow dataWhatToShow = WhatToShow.TRADES;
	private DataType dataType;
	private ChartStyle style = ChartStyle.CANDLESTICK;
	private BarStyle barStyle = BarStyle.DEFAULT;
	private boolean showVolume = true;
	private ScaleType scaleType = ScaleType.AUTO;
	private double scaleValue;
	private AxisSelection axisSelection = AxisSelection.PRIMARY;
	private boolean mainGraph = true;
	private boolean locked;
	private boolean historicalOnly;
	private boolean includeGaps;
	private boolean includeExtendedHours;
	private String dataSource = "HMDS";
	private String volumeSource = "HMDS";
	private TimePeriod timePeriod = TimePeriod.SETTINGS_DEFAULT;
	private boolean ignoreInterval;
	private String ignoredFrom = "";
	private String ignoredTo = "";
	private boolean blackAndWhite;
	/**
	 * Transient; only templateName is saved with the graph.
	 */
	private transient ChartTemplate template;
	private String templateName;
	/**
	 * Transient and built lazily by getTimeFrame, unlike requestedTimeFrame, which is saved.
	 */
	private transient TimeFrame timeFrame;
	private TimeFrame requestedTimeFrame;
	private TimeSpan timeSpan;
	private ValueMode valueMode = ValueMode.ABSOLUTE;
	private int markerFlags = DisplayOptions.ALL;
	private boolean highLowBars;
	private boolean synthetic;

	public TwsGraphSettings() {
		this(true);
	}

	/**
	 * The main flag decides which graph TwsChartSettings.getMainGraph returns. The no-argument
	 * constructor makes a main graph, and TwsChartSettings.getDefaultGraph passes false.
	 */
	public TwsGraphSettings(boolean mainGraph) {
		this.mainGraph = mainGraph;
	}

	/** Key of a graph with this name showing this data. */
	public static GraphKey createKey(String name, WhatToShow whatToShow) {
		// A null data choice gives an empty code, so two graphs with the same name and no choice
		// share one key.
		return new GraphKey(name, whatToShow == null ? "" : whatToShow.getCode());
	}

	public GraphKey getKey() {
		// Computed on every call, not stored: after setName, setWhatToShow or setTemplate the key
		// differs from the one a map may still hold the graph under.
		return createKey(name, whatToShow);
	}

	public GraphKey getGraphKey() {
		return getKey();
	}

	public Object clone() {
		try {
			// super.clone copies fields shallowly, so without a new scroll model the copy and the
			// original would scroll together. Only data mode and pinned carry over; point count
			// and scroll range start at zero in the copy. Contract, template and time frame
			// references stay shared.
			TwsGraphSettings g = (TwsGraphSettings) super.clone();
			g.scrollModel = new ScrollModel();
			g.scrollModel.dataMode = scrollModel.dataMode;
			g.scrollModel.pinned = scrollModel.pinned;
			return g;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Takes symbol, exchange, type and contract details from the context. */
	public void setContext(OrderContext context) {
		// Runs even for null, which clears the contract but leaves the copied details in place.
		setContract(context);
		if (context != null) {
			conid = context.getConid();
			symbol = context.getSymbol();
			localSymbol = context.getLocalSymbol();
			positionType = context.getPositionType();
			exchangeCode = context.getExchange();
			currency = context.getCurrency();
			expiry = context.getExpiry();
			strike = context.getStrike();
			right = context.getRight();
			multiplier = context.getMultiplier();
			// Fills the name only when it is empty. For example, name "" and symbol "ABC" gives
			// name "ABC", which also changes the key.
			if (name == null || name.length() == 0) {
				name = symbol;
			}
		}
	}

	public void setOrderContext(OrderContext context) {
		setContext(context);
	}

	public OrderContext getContract() {
		return contract;
	}

	/** The graph's contract as the given client knows it. */
	public OrderContext getContract(jclient.TradingClient client) {
		// The client is not used; the stored contract is returned as is.
		return contract;
	}

	/** The graph's instrument: its contract. */
	public OrderContext getInstrument() {
		return contract;
	}

	public void setContract(OrderContext contract) {
		this.contract = contract;
	}

	public ScrollModel getScrollModel() {
		return scrollModel;
	}

	/** Shows the last count data points. */
	public void setScrollRange(int count) {
		scrollModel.scrollRange = count;
	}

	/** Name shown for the graph: its name, else symbol and exchange. */
	public String getDisplayName(jclient.TradingClient client) {
		if (name != null && name.length() > 0) {
			return name;
		}
		// With name "", symbol "ABC" and exchange "EX" this gives "ABC@EX". With exchange null it
		// gives "ABC", and with symbol null it gives "" whatever the exchange.
		return symbol == null ? "" : exchangeCode == null ? symbol : symbol + "@" + exchangeCode;
	}

	/** Key of the graph's shared markers and annotations: conid and what is shown. */
	public String getMarkerKey() {
		// Same shape as TwsChartSettings.contractKey, so graphs of one contract and data share
		// markers. Conid 1234 with no data choice gives "1234@"; conid stays 0 until setContext
		// runs.
		return conid + "@" + (whatToShow == null ? "" : whatToShow.getCode());
	}

	public int getConid() {
		return conid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getLocalSymbol() {
		return localSymbol;
	}

	public void setLocalSymbol(String localSymbol) {
		this.localSymbol = localSymbol;
	}

	public String getSecTypeCode() {
		return secTypeCode;
	}

	public void setSecTypeCode(String secTypeCode) {
		this.secTypeCode = secTypeCode;
	}

	public PositionType2 getPositionType() {
		return positionType;
	}

	public void setPositionType(PositionType2 positionType) {
		this.positionType = positionType;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public String getExchangeName() {
		return exchangeName;
	}

	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getExpiry() {
		return expiry;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public double getStrike() {
		return strike;
	}

	public void setStrike(double strike) {
		this.strike = strike;
	}

	public char getRight() {
		return right;
	}

	public void setRight(char right) {
		this.right = right;
	}

	public double getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(double multiplier) {
		this.multiplier = multiplier;
	}

	public String getTradingClass() {
		return tradingClass;
	}

	public void setTradingClass(String tradingClass) {
		this.tradingClass = tradingClass;
	}

	public String getUnderlying() {
		return underlying;
	}

	public void setUnderlying(String underlying) {
		this.underlying = underlying;
	}

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public String getContractKey() {
		return contractKey;
	}

	public void setContractKey(String contractKey) {
		this.contractKey = contractKey;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public WhatToShow getWhatToShow() {
		return whatToShow;
	}

	public void setWhatToShow(DataType whatToShow) {
		// The DataType is turned into a WhatToShow by WhatToShow.of before it is stored.
		this.whatToShow = WhatToShow.of(whatToShow);
	}

	public WhatToShow getDataWhatToShow() {
		return dataWhatToShow;
	}

	public void setDataWhatToShow(WhatToShow dataWhatToShow) {
		this.dataWhatToShow = dataWhatToShow;
	}

	public DataType getDataType() {
		// Falls back to whatToShow until a data type is set, so clearing it with null restores
		// that fallback.
		return dataType == null ? whatToShow : dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public ChartStyle getStyle() {
		return style;
	}

	public ChartStyle getHowToShow() {
		return style;
	}

	public void setStyle(ChartStyle style) {
		this.style = style;
	}

	public BarStyle getBarStyle() {
		return barStyle;
	}

	public void setBarStyle(BarStyle barStyle) {
		this.barStyle = barStyle;
	}

	public boolean isShowVolume() {
		return showVolume;
	}

	public void setShowVolume(boolean showVolume) {
		this.showVolume = showVolume;
	}

	public ScaleType getScaleType() {
		return scaleType;
	}

	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	public double getScaleValue() {
		return scaleValue;
	}

	public void setScaleValue(double scaleValue) {
		this.scaleValue = scaleValue;
	}

	public AxisSelection getAxisSelection() {
		return axisSelection;
	}

	public void setAxisSelection(AxisSelection axisSelection) {
		this.axisSelection = axisSelection;
	}

	public boolean isMainGraph() {
		return mainGraph;
	}

	public void setMainGraph(boolean mainGraph) {
		this.mainGraph = mainGraph;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isHistoricalOnly() {
		return historicalOnly;
	}

	public void setHistoricalOnly(boolean historicalOnly) {
		this.historicalOnly = historicalOnly;
	}

	public boolean isIncludeGaps() {
		return includeGaps;
	}

	public void setIncludeGaps(boolean includeGaps) {
		this.includeGaps = includeGaps;
	}

	public boolean isIncludeExtendedHours() {
		return includeExtendedHours;
	}

	public void setIncludeExtendedHours(boolean includeExtendedHours) {
		this.includeExtendedHours = includeExtendedHours;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getVolumeSource() {
		return volumeSource;
	}

	public void setVolumeSource(String volumeSource) {
		this.volumeSource = volumeSource;
	}

	public TimePeriod getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(TimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}

	public boolean isIgnoreInterval() {
		return ignoreInterval;
	}

	public void setIgnoreInterval(boolean ignoreInterval) {
		this.ignoreInterval = ignoreInterval;
	}

	public String getIgnoredFrom() {
		return ignoredFrom;
	}

	public void setIgnoredFrom(String ignoredFrom) {
		this.ignoredFrom = ignoredFrom;
	}

	public String getIgnoredTo() {
		return ignoredTo;
	}

	public void setIgnoredTo(String ignoredTo) {
		this.ignoredTo = ignoredTo;
	}

	public boolean isBlackAndWhite() {
		return blackAndWhite;
	}

	public void setBlackAndWhite(boolean blackAndWhite) {
		this.blackAndWhite = blackAndWhite;
	}

	public ChartTemplate getTemplate() {
		return template;
	}

	/** Takes bar size, data and style from the template. */
	public void setTemplate(ChartTemplate template) {
		this.template = template;
		// A null template clears the reference but keeps name, period, data and style as they
		// were. Otherwise whatToShow is replaced, so the key can change.
		if (template != null) {
			templateName = template.getName();
			timePeriod = template.getPeriod();
			whatToShow = template.getWhatToShow();
			style = template.getStyle();
		}
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/** The shown interval; a live frame of the bar size's default duration when none is set. */
	public TimeFrame getTimeFrame() {
		if (timeFrame == null) {
			// Uses the bar size's default duration; the frame is then kept until setTimeFrame
			// replaces it, even if the bar size changes later.
			timeFrame = TimeFrame.latest(timePeriod.getDurationMillis());
		}
		return timeFrame;
	}

	public void setTimeFrame(TimeFrame timeFrame) {
		this.timeFrame = timeFrame;
	}

	public TimeFrame getRequestedTimeFrame() {
		return requestedTimeFrame;
	}

	public void setRequestedTimeFrame(TimeFrame requestedTimeFrame) {
		this.requestedTimeFrame = requestedTimeFrame;
	}

	public TimeSpan getTimeSpan() {
		return timeSpan;
	}

	public void setTimeSpan(TimeSpan timeSpan) {
		this.timeSpan = timeSpan;
	}

	public ValueMode getValueMode() {
		return valueMode;
	}

	public void setValueMode(ValueMode valueMode) {
		this.valueMode = valueMode;
	}

	public ShowMode getShowMode() {
		// Derived from the value mode on each call; it is not stored.
		return ShowMode.of(valueMode);
	}

	public int getMarkerFlags() {
		return markerFlags;
	}

	public void setMarkerFlags(int markerFlags) {
		this.markerFlags = markerFlags;
	}

	public boolean isHighLowBars() {
		return highLowBars;
	}

	public void setHighLowBars(boolean highLowBars) {
		this.highLowBars = highLowBars;
	}

	/** A graph computed from other graphs rather than requested from the server. */
	public boolean isSynthetic() {
		return synthetic;
	}

	public void setSynthetic(boolean synthetic) {
		this.synthetic = synthetic;
	}

	public boolean isCombo() {
		// False while the contract is unset, for example right after reading settings, even if the
		// graph was saved for a combo.
		return contract != null && contract.isCombo();
	}

	public boolean isIndex() {
		// Compares the type's text in upper case, so a type whose text is "Index" matches.
		return positionType != null && String.valueOf(positionType).toUpperCase().startsWith("IND");
	}

	public boolean equals(Object o) {
		if (!(o instanceof TwsGraphSettings)) {
			return false;
		}
		TwsGraphSettings g = (TwsGraphSettings) o;
		// Compares name, data, style and axis fields, but of the contract only conid, symbol and
		// exchange, and no time settings. Equal graphs have equal name and whatToShow, hence equal
		// keys, which keeps hashCode consistent.
		return eq(name, g.name) && conid == g.conid && eq(symbol, g.symbol) && eq(exchangeCode, g.exchangeCode)
				&& eq(whatToShow, g.whatToShow) && eq(style, g.style) && showVolume == g.showVolume
				&& scaleType == g.scaleType && scaleValue == g.scaleValue && axisSelection == g.axisSelection
				&& mainGraph == g.mainGraph;
	}

	public int hashCode() {
		return getKey().hashCode();
	}

	private static boolean eq(Object a, Object b) {
		// Null-safe: two nulls are equal, and a null is never equal to a value.
		return a == null ? b == null : a.equals(b);
	}

	public String toString() {
		return "Graph[" + getKey() + " " + symbol + "@" + exchangeCode + "]";
	}
}
