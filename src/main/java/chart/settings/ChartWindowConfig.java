/*
 * Holds chart display preferences as plain fields with getters and setters, and is Serializable;
 * the client and the registered configuration pages are transient and are not kept. Pages such as
 * ChartDisplayPage read and write its flags, and ChartConfigPlugin.charts sets the client and has
 * the chart plug-in register pages only while getPages is empty. Collections and the color scheme
 * are handed out as live objects, so changes made through them change this config directly.
 */
package chart.settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jclient.TradingClient;
import solleza.settings.ChartStyle;
import solleza.settings.ChartTemplate;
import solleza.settings.DataType;
import solleza.settings.TimePeriod;
import solleza.settings.ValueMode;
import trader.configuration.data.ConfigurationPage;

/**
 * Chart display preferences of the client: which window extras are shown, the defaults of new
 * charts (bar size, data, style, volume), the color scheme, toolbar items and saved layouts.
 * Configuration pages editing it are registered on it.
 */
public class ChartWindowConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Transient: not written by serialization, and null on a read-back copy until setClient runs,
	 * as ChartConfigPlugin.charts does before pages are registered.
	 */
	private transient TradingClient client;
	/**
	 * Also transient, so a deserialized config has null here instead of an empty list; addPage and
	 * getPages guard against that.
	 */
	private transient List pages = new ArrayList();
	/**
	 * New charts start from the SETTINGS_DEFAULT constants of these types, and values start as
	 * ABSOLUTE.
	 */
	private DataType dataType = DataType.SETTINGS_DEFAULT;
	private TimePeriod timePeriod = TimePeriod.SETTINGS_DEFAULT;
	private ChartStyle chartStyle = ChartStyle.SETTINGS_DEFAULT;
	private ValueMode valueMode = ValueMode.ABSOLUTE;
	/**
	 * Has no initializer, so it stays null until setTemplate is called.
	 */
	private ChartTemplate template;
	/**
	 * One scheme per config, made by createDefault; getColorScheme returns this same object, so
	 * color edits change the config without a setter.
	 */
	private ChartColorMgr colorScheme = ChartColorMgr.createDefault();
	/**
	 * Toolbar entries start from ArToolbarEditor.createItem(false); getToolbarItems returns this
	 * object itself.
	 */
	private ArChartToolbarItem toolbarItems = ArToolbarEditor.createItem(false);
	/**
	 * Favorites and layout names have no setters; callers change the returned lists in place.
	 */
	private List favorites = new ArrayList();
	private List layoutNames = new ArrayList();
	/**
	 * Flags with an initializer start on; showCrosshair, showNews, showTicker, showPositions and
	 * the other uninitialized flags start off.
	 */
	private boolean showToolbar = true;
	private boolean showStatusBar = true;
	private boolean showLegend = true;
	private boolean showCrosshair;
	private boolean showTradeMarkers = true;
	private boolean showOrderLines = true;
	private boolean showVolume = true;
	private boolean showGrid = true;
	private boolean showNews;
	private boolean showScrollbar = true;
	private boolean showTicker;
	private boolean showPositions;
	private boolean createFromDefaults;
	private boolean skipSettingsDialog;
	private boolean keepUpToDate = true;
	private boolean updateFromLine;
	private boolean ignoreUnsupported;
	private boolean forceUserTimeZone;
	private boolean blackAndWhite;
	private boolean barCountUsed;
	/**
	 * Kept as given; BarCountField.isValidCount accepts 1 to 10000, and the default 200 lies
	 * within that range.
	 */
	private int barCount = 200;
	private int volumeHeight = 80;
	private boolean timeSalesEnabled = true;
	/**
	 * AxisSettingsPanel selects this text in its combo box and stores the chosen label back, so it
	 * must equal one of that box's labels to show as selected.
	 */
	private String axisPosition = "Right";

	public TradingClient getClient() {
		return client;
	}

	public void setClient(TradingClient client) {
		this.client = client;
	}

	/** Registers a page of the configuration dialog that edits these settings. */
	public void addPage(ConfigurationPage page) {
		// A config read back by serialization arrives with pages null, so the list is made on
		// first use.
		if (pages == null) {
			pages = new ArrayList();
		}
		pages.add(page);
	}

	public List getPages() {
		// When pages is null, the fresh list is not stored, so adding to it registers nothing;
		// pages must go through addPage.
		return pages == null ? new ArrayList() : pages;
	}

	/** The settings the pages edit: this object. */
	public ChartWindowConfig getContext() {
		return this;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public TimePeriod getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(TimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}

	public ChartStyle getChartStyle() {
		return chartStyle;
	}

	public void setChartStyle(ChartStyle chartStyle) {
		this.chartStyle = chartStyle;
	}

	public ValueMode getValueMode() {
		return valueMode;
	}

	public void setValueMode(ValueMode valueMode) {
		this.valueMode = valueMode;
	}

	public ChartTemplate getTemplate() {
		return template;
	}

	public void setTemplate(ChartTemplate template) {
		this.template = template;
	}

	public ChartColorMgr getColorScheme() {
		return colorScheme;
	}

	public List getFavorites() {
		return favorites;
	}

	public ArChartToolbarItem getToolbarItems() {
		return toolbarItems;
	}

	public List getLayoutNames() {
		return layoutNames;
	}

	public boolean isShowToolbar() {
		return showToolbar;
	}

	public void setShowToolbar(boolean b) {
		showToolbar = b;
	}

	public boolean isShowStatusBar() {
		return showStatusBar;
	}

	public void setShowStatusBar(boolean b) {
		showStatusBar = b;
	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public void setShowLegend(boolean b) {
		showLegend = b;
	}

	public boolean isShowCrosshair() {
		return showCrosshair;
	}

	public void setShowCrosshair(boolean b) {
		showCrosshair = b;
	}

	public boolean isShowTradeMarkers() {
		return showTradeMarkers;
	}

	public void setShowTradeMarkers(boolean b) {
		showTradeMarkers = b;
	}

	public boolean isShowOrderLines() {
		return showOrderLines;
	}

	public void setShowOrderLines(boolean b) {
		showOrderLines = b;
	}

	public boolean isShowVolume() {
		return showVolume;
	}

	public void setShowVolume(boolean b) {
		showVolume = b;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean b) {
		showGrid = b;
	}

	public boolean isShowNews() {
		return showNews;
	}

	public void setShowNews(boolean b) {
		showNews = b;
	}

	public boolean isShowScrollbar() {
		return showScrollbar;
	}

	public void setShowScrollbar(boolean b) {
		showScrollbar = b;
	}

	public boolean isShowTicker() {
		return showTicker;
	}

	public void setShowTicker(boolean b) {
		showTicker = b;
	}

	public boolean isShowPositions() {
		return showPositions;
	}

	public void setShowPositions(boolean b) {
		showPositions = b;
	}

	public boolean isCreateFromDefaults() {
		return createFromDefaults;
	}

	public void setCreateFromDefaults(boolean b) {
		createFromDefaults = b;
	}

	public boolean isSkipSettingsDialog() {
		return skipSettingsDialog;
	}

	public void setSkipSettingsDialog(boolean b) {
		skipSettingsDialog = b;
	}

	public boolean isKeepUpToDate() {
		return keepUpToDate;
	}

	public void setKeepUpToDate(boolean b) {
		keepUpToDate = b;
	}

	public boolean isUpdateFromLine() {
		return updateFromLine;
	}

	public void setUpdateFromLine(boolean b) {
		updateFromLine = b;
	}

	public boolean isIgnoreUnsupported() {
		return ignoreUnsupported;
	}

	public void setIgnoreUnsupported(boolean b) {
		ignoreUnsupported = b;
	}

	public boolean isForceUserTimeZone() {
		return forceUserTimeZone;
	}

	public void setForceUserTimeZone(boolean b) {
		forceUserTimeZone = b;
	}

	public boolean isBlackAndWhite() {
		return blackAndWhite;
	}

	public void setBlackAndWhite(boolean b) {
		blackAndWhite = b;
	}

	public boolean isBarCountUsed() {
		return barCountUsed;
	}

	public void setBarCountUsed(boolean b) {
		barCountUsed = b;
	}

	public int getBarCount() {
		return barCount;
	}

	public void setBarCount(int barCount) {
		this.barCount = barCount;
	}

	public int getVolumeHeight() {
		return volumeHeight;
	}

	public void setVolumeHeight(int volumeHeight) {
		this.volumeHeight = volumeHeight;
	}

	public boolean isTimeSalesEnabled() {
		return timeSalesEnabled;
	}

	public void setTimeSalesEnabled(boolean b) {
		timeSalesEnabled = b;
	}

	/** Side of the price axis: Left, Right or Both. */
	public String getAxisPosition() {
		return axisPosition;
	}

	public void setAxisPosition(String axisPosition) {
		this.axisPosition = axisPosition;
	}
}
