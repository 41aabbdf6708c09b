package belvalio.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ib.chart.ChartWindow;

import jclient.BindingGroup;
import jclient.OrderContext;
import jclient.TradingClient;
import solleza.settings.DataType;
import solleza.settings.DisplayOptions;
import solleza.settings.TimePeriod;
import solleza.settings.ValueMode;
import solleza.settings.WhatToShow;

/**
 * Persisted settings of one chart: its graphs (keyed by GraphKey, one of them the main graph),
 * indicators, bar size and update and display switches.
 */
public class TwsChartSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private String name = "";
	private String description = "";
	private Graphs graphs = new Graphs();
	private boolean interactive = true;
	private List indicators = new ArrayList();
	private List overlays = new ArrayList();
	private TimePeriod timePeriod = TimePeriod.SETTINGS_DEFAULT;
	private boolean keepUpToDate = true;
	private boolean updateFromLine;
	private boolean applyToContract = true;
	private boolean useUserTimeZone;
	private boolean useBarCount;
	private int barCount;
	private boolean showPnl;
	private Map plotHeights = new HashMap();
	private boolean autoUpdate = true;
	private boolean historyOnly;
	private double secondaryMin;
	private double secondaryMax;
	private int secondaryPrecision;
	private boolean normalOrder = true;
	private boolean readOnly;
	private boolean crosshairOn;
	private boolean directlyInside;
	private long lowerBound;
	private long upperBound;
	private int markerFlags = DisplayOptions.ALL;
	private int candleCount;
	private boolean overridden;
	private boolean highlights;
	private ValueMode comparisonMode = ValueMode.ABSOLUTE;
	private int compareIndex;
	private jutils.DateTimeValue startTime;
	private jutils.DateTimeValue endTime;
	private boolean historicalMode;
	private boolean realTime = true;
	private transient CompositeChartContractData contractData = new CompositeChartContractData();
	private transient boolean modified;
	private transient boolean rebuild;
	private transient BindingGroup bindingGroup;
	private transient ChartWindow window;

	public TwsChartSettings() {
		TwsGraphSettings main = new TwsGraphSettings(true);
		graphs.put(main.getKey(), main);
	}

	/** Text for a chart of this contract showing this data, e.g. "ABC Trades". */
	public static String describe(OrderContext context, DataType type) {
		String sym = context == null ? "" : context.getSymbol();
		return type == null ? sym : sym + " " + type;
	}

	/** Key of a contract's data: conid and what is shown. */
	public static String contractKey(OrderContext contract, WhatToShow whatToShow) {
		return (contract == null ? 0 : contract.getConid()) + "@" + (whatToShow == null ? "" : whatToShow.getCode());
	}

	/** Codes of the "what to show" choices a contract allows; null allows all. */
	public static Collection optionsFilterFor(OrderContext contract) {
		if (contract != null && contract.isCombo()) {
			List l = new ArrayList();
			l.add(WhatToShow.TRADES.getCode());
			l.add(WhatToShow.MIDPOINT.getCode());
			return l;
		}
		return null;
	}

	/** Name of the template to use for a contract: the given one, else the symbol. */
	public static String templateNameFor(OrderContext contract, Object template) {
		if (template != null) {
			return template.toString();
		}
		return contract == null ? null : contract.getSymbol();
	}

	public Collection getOptionsFilter(TradingClient client) {
		return optionsFilterFor(getContextContract(client));
	}

	/** Contract of the main graph. */
	public OrderContext getContextContract(TradingClient client) {
		TwsGraphSettings main = getMainGraph();
		return main == null ? null : main.getContract();
	}

	/** The graphs of a chart by key. */
	public static class Graphs extends LinkedHashMap<GraphKey, TwsGraphSettings> {
		private static final long serialVersionUID = 1L;

		public TwsGraphSettings find(GraphKey key) {
			return get(key);
		}
	}

	public Graphs getGraphs() {
		return graphs;
	}

	/** The main graph; the first graph when none is marked main. */
	public TwsGraphSettings getMainGraph() {
		TwsGraphSettings first = null;
		for (Iterator it = graphs.values().iterator(); it.hasNext();) {
			TwsGraphSettings g = (TwsGraphSettings) it.next();
			if (g.isMainGraph()) {
				return g;
			}
			if (first == null) {
				first = g;
			}
		}
		return first;
	}

	public TwsGraphSettings getGraphSettings() {
		return getMainGraph();
	}

	/** Settings a new graph of this chart starts from. */
	public TwsGraphSettings getDefaultGraph() {
		TwsGraphSettings g = new TwsGraphSettings(false);
		TwsGraphSettings main = getMainGraph();
		if (main != null) {
			g.setWhatToShow(main.getWhatToShow());
			g.setShowVolume(main.isShowVolume());
			g.setStyle(main.getStyle());
			g.setTimePeriod(main.getTimePeriod());
		}
		return g;
	}

	public List getIndicators() {
		return indicators;
	}

	public List getOverlays() {
		return overlays;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public TimePeriod getTimePeriod() {
		return timePeriod;
	}

	/** Sets the bar size of the chart and of all its graphs. */
	public void setTimePeriod(TimePeriod timePeriod) {
		this.timePeriod = timePeriod;
		for (Iterator it = graphs.values().iterator(); it.hasNext();) {
			((TwsGraphSettings) it.next()).setTimePeriod(timePeriod);
		}
	}

	public boolean isKeepUpToDate() {
		return keepUpToDate;
	}

	public void setKeepUpToDate(boolean keepUpToDate) {
		this.keepUpToDate = keepUpToDate;
	}

	public boolean isUpdateFromLine() {
		return updateFromLine;
	}

	public void setUpdateFromLine(boolean updateFromLine) {
		this.updateFromLine = updateFromLine;
	}

	public boolean isApplyToContract() {
		return applyToContract;
	}

	public void setApplyToContract(boolean applyToContract) {
		this.applyToContract = applyToContract;
	}

	public boolean isUseUserTimeZone() {
		return useUserTimeZone;
	}

	public void setUseUserTimeZone(boolean useUserTimeZone) {
		this.useUserTimeZone = useUserTimeZone;
	}

	public boolean isUseBarCount() {
		return useBarCount;
	}

	public void setUseBarCount(boolean useBarCount) {
		this.useBarCount = useBarCount;
	}

	public int getBarCount() {
		return barCount;
	}

	public void setBarCount(int barCount) {
		this.barCount = barCount;
	}

	public boolean isShowPnl() {
		return showPnl;
	}

	public void setShowPnl(boolean showPnl) {
		this.showPnl = showPnl;
	}

	/** Height in pixels of a named sub-plot (e.g. "Volume"), 0 when not set. */
	public int getPlotHeight(String plot) {
		Integer h = (Integer) plotHeights.get(plot);
		return h == null ? 0 : h.intValue();
	}

	public void setPlotHeight(String plot, int height) {
		plotHeights.put(plot, Integer.valueOf(height));
	}

	public boolean isAutoUpdate() {
		return autoUpdate;
	}

	public void setAutoUpdate(boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
	}

	/** A legend can be shown unless the chart is a read-only snapshot. */
	public boolean isLegendAllowed() {
		return !readOnly;
	}

	public boolean isHistoryOnly() {
		return historyOnly;
	}

	public void setHistoryOnly(boolean historyOnly) {
		this.historyOnly = historyOnly;
	}

	public double getSecondaryMin() {
		return secondaryMin;
	}

	public void setSecondaryMin(double secondaryMin) {
		this.secondaryMin = secondaryMin;
		rebuild = true;
	}

	public double getSecondaryMax() {
		return secondaryMax;
	}

	public void setSecondaryMax(double secondaryMax) {
		this.secondaryMax = secondaryMax;
		rebuild = true;
	}

	public int getSecondaryPrecision() {
		return secondaryPrecision;
	}

	public void setSecondaryPrecision(int secondaryPrecision) {
		this.secondaryPrecision = secondaryPrecision;
	}

	/** True when a change (secondary axis) needs the whole chart rebuilt; cleared by the read. */
	public boolean requiresRebuild() {
		boolean r = rebuild;
		rebuild = false;
		return r;
	}

	public boolean isNormalOrder() {
		return normalOrder;
	}

	public void setNormalOrder(boolean normalOrder) {
		this.normalOrder = normalOrder;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isCrosshairOn() {
		return crosshairOn;
	}

	public void setCrosshairOn(boolean crosshairOn) {
		this.crosshairOn = crosshairOn;
	}

	public boolean isDirectlyInside() {
		return directlyInside;
	}

	public void setDirectlyInside(boolean directlyInside) {
		this.directlyInside = directlyInside;
	}

	public long getLowerBound() {
		return lowerBound;
	}

	public long getUpperBound() {
		return upperBound;
	}

	/** Time range of the loaded data. */
	public void setBounds(long lower, long upper) {
		this.lowerBound = lower;
		this.upperBound = upper;
	}

	public int getMarkerFlags() {
		return markerFlags;
	}

	public void setMarkerFlags(int markerFlags) {
		this.markerFlags = markerFlags;
	}

	public int getCandleCount() {
		return candleCount;
	}

	public void setCandleCount(int candleCount) {
		this.candleCount = candleCount;
	}

	/** True when the chart overrides the window's defaults. */
	public boolean isOverridden() {
		return overridden;
	}

	public void setOverridden(boolean overridden) {
		this.overridden = overridden;
	}

	/** False for a chart that only shows data (no tools, no editing by the mouse). */
	public boolean isInteractive() {
		return interactive;
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	public boolean hasHighlights() {
		return highlights;
	}

	public void setHighlights(boolean highlights) {
		this.highlights = highlights;
	}

	/** The data the main graph actually requests for a choice (the choice itself here). */
	public WhatToShow resolveWhatToShow(WhatToShow whatToShow) {
		return whatToShow == null ? WhatToShow.TRADES : whatToShow;
	}

	/** How the chart is compared to an index: absolute values or relative change. */
	public ValueMode getComparisonMode() {
		return comparisonMode;
	}

	public void setComparisonMode(ValueMode comparisonMode) {
		this.comparisonMode = comparisonMode;
	}

	/** Entry of the index chosen for comparison; 0 means none. */
	public int getCompareIndex() {
		return compareIndex;
	}

	public void setCompareIndex(int compareIndex) {
		this.compareIndex = compareIndex;
	}

	/** True when an index is chosen for comparison. */
	public boolean hasComparison() {
		return chart.settings.IndexSupport.isDefined(compareIndex);
	}

	/** The index graph compared to: the compare index counts the chart's index graphs from 1; null for none. */
	public TwsGraphSettings getCompareGraph() {
		int n = 0;
		for (Iterator it = graphs.values().iterator(); it.hasNext();) {
			TwsGraphSettings g = (TwsGraphSettings) it.next();
			if (g.getPositionType() == jfix.PositionType2.INDEX && ++n == compareIndex) {
				return g;
			}
		}
		return null;
	}

	/** True when the bars are a day or longer, so the axis shows dates only. */
	public boolean isDateBased() {
		return timePeriod != null && timePeriod.getMillis() >= solleza.data.TimeUnits.DAILY.getMillis();
	}

	/** First time shown; null means as far back as the period reaches. */
	public jutils.DateTimeValue getStartTime() {
		return startTime;
	}

	public void setStartTime(jutils.DateTimeValue startTime) {
		this.startTime = startTime;
	}

	/** Last time shown; null means now. */
	public jutils.DateTimeValue getEndTime() {
		return endTime;
	}

	public void setEndTime(jutils.DateTimeValue endTime) {
		this.endTime = endTime;
	}

	/** True while the chart shows a past range picked by the user. */
	public boolean isHistoricalMode() {
		return historicalMode;
	}

	public void setHistoricalMode(boolean historicalMode) {
		this.historicalMode = historicalMode;
	}

	/** True while the chart follows new bars as they come. */
	public boolean isRealTime() {
		return realTime;
	}

	public void setRealTime(boolean realTime) {
		this.realTime = realTime;
	}

	/** Contract data of the chart's graphs. */
	public CompositeChartContractData getContractData() {
		if (contractData == null) {
			contractData = new CompositeChartContractData();
		}
		return contractData;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public BindingGroup getBindingGroup() {
		return bindingGroup;
	}

	public void setBindingGroup(BindingGroup bindingGroup) {
		this.bindingGroup = bindingGroup;
	}

	public ChartWindow getWindow() {
		return window;
	}

	public void setWindow(ChartWindow window) {
		this.window = window;
	}

	/** A deep enough copy: graphs are cloned, lists copied. */
	public Object clone() {
		try {
			TwsChartSettings c = (TwsChartSettings) super.clone();
			c.graphs = new Graphs();
			for (Iterator it = graphs.values().iterator(); it.hasNext();) {
				TwsGraphSettings g = (TwsGraphSettings) ((TwsGraphSettings) it.next()).clone();
				c.graphs.put(g.getKey(), g);
			}
			c.indicators = new ArrayList(indicators);
			c.overlays = new ArrayList(overlays);
			c.plotHeights = new HashMap(plotHeights);
			return c;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toString() {
		return "Chart[" + name + " " + graphs.keySet() + "]";
	}
}
