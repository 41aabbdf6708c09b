/*
 * Holds the trading client's user interface preferences, together with the layout, alarm,
 * clearing-rule and sorter objects that go with them, and pushes changes out to shared table
 * helpers and open windows. The constructor sets the defaults. loadSettings then fills each
 * missing sub-object with a default and initializes it, reads alarms, clearing rules and the
 * sorter map from files when their containers are new, and runs one-shot upgrades tracked by an
 * UpgradeHistory. loadLayouts separately restores the column layout manager from a serialized file
 * or its .xml variant and registers the scanner layout config. Setters after the plain accessors
 * repaint tables, refresh the workspace or notify ChangeListeners through the TradingClient
 * singleton, and most of that work depends on BaseSettings.runMode being 0. Row colors are derived
 * from m_rowBrightnessLevel through two static lookup tables.
 */
package belvalio;

import feature.configure.data_holders.avgprice.AveragePriceFormater;
import feature.configure.data_holders.avgprice.AvgPriceSettings;
import feature.configure.data_holders.layout.ScannerLayoutConfig;
import feature.configure.data_holders.layout.ScannerLayoutRegistry;
import feature.oats.dialog.HistoryMemory;

import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.marketvalue.MarketValueLayouts;
import jalrotor.portfolio.PortfolioLayout;
import jalrotor.portfolio.PortfolioLayouts;
import jalrotor.portfolio.PortfolioType;
import jalrotor.summary.SummaryLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Alarms;
import jclient.ClearingRuleList;
import jclient.MainWindow;
import jclient.OrderContext;
import jclient.TraderPage;
import jclient.TradingClient;
import jclient.WorkspaceWindow;

import jcolumn.ArLayout;
import jcolumn.ColumnRegistry;
import jcolumn.PAndLColumn;

import jexec.ExecPanel;
import jexec.ExecTableColumnCollection;
import jexec.ExecTableColumnMgr;

import jfix.FixConstants;

import elrelin.MapSecTypeToSorter;

import jtable.basic.ColumnTooltips;
import jtable.basic.TableAutoResize;
import jtable.basic.TableGridLines;
import jtable.basic.TableRefresher;
import jtable.basic.TableRowColors;

import jtoolbar.ToolbarManager;

import obtator.veldaren.plaf.LookAndFeelManager;

import jutils.ArObjectInputStream;
import jutils.ArString;
import jutils.ColorConstants;
import jutils.ColorUtils;
import jutils.FileUtils;
import jutils.Log;

import jxmlable.XmlParser;

import trader.common.ItemIterator;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;
import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

import scanner.MarketScannerPanel;

public class UISettings
{
    /**
     * The constructor copies these two defaults into m_delayForFilled and m_delayForCanceled; this
     * class itself never reads the delays.
     */
    public static final int DEFAULT_DELAY_FOR_FILLED = 30;
    public static final int DEFAULT_DELAY_FOR_CANCELLED = 10;
    private static final int VERSION = 1;
    /**
     * Rows of two ints handed to ColorUtils.brighten. brightenColorByLevel picks row
     * m_rowBrightnessLevel plus an offset, and dimColor picks row 4 minus the level, so with five
     * rows every computed index must stay within 0..4.
     */
    private static final int[][] BRIGHTEN_COLOR_MAP;
    /**
     * Six scale factors for ColorUtils.scale, indexed by m_rowBrightnessLevel in
     * getAlternatingColor and getAlternationBackground; the default level 2 gives 0.95.
     */
    private static float[] ALTERNATION_COLOR_MAP;
    /**
     * Listeners registered through addChangeListener and called by fireStateChanged. The field is
     * final, so the constructor creates the only set, and as a set it holds no duplicates.
     */
    private final transient Set<ChangeListener> m_listeners;
    /**
     * Both history memories are transient and are rebuilt by loadSettings as live views over
     * m_orderRefList and m_customerAccountList, so they are null until loadSettings has run.
     */
    private transient HistoryMemory m_orderRefMemory;
    /**
     * Created late in loadSettings, after the skipSettingsInit early return, so it stays unset
     * when that return is taken.
     */
    private transient HistoryMemory m_customerAccountMemory;
    /**
     * Zero on a fresh object. In run mode 0, loadSettings derives m_showCustomerPanelAsValue while
     * this is below 1 and then sets it to 1.
     */
    private int m_version;
    /**
     * Public fields like this one have no accessors in this class and are read and written
     * directly.
     */
    public int m_fontSize;
    public String m_fontName;
    public boolean m_bigScalePrices;
    public boolean m_bigScaleSizes;
    public boolean m_contractDisplay;
    public String m_browser;
    public int m_delayForFilled;
    public int m_delayForCanceled;
    private String m_defaultOmsBasket;
    public boolean m_autoMeter;
    public int m_tipIndex;
    public boolean m_showTipAtStartup;
    public boolean m_showMultiplierInSecDef;
    public boolean m_autoRemoveFinishedOrder;
    public boolean m_enableOrderSort;
    private boolean m_keyAdded;
    private boolean m_expireDateAdded;
    private boolean m_settlingAdded;
    public boolean m_useRatios;
    public boolean m_showPct;
    public boolean m_colorText;
    private boolean m_showZeroPosition;
    private boolean m_showMoreOptions;
    private boolean m_showDVPZeroPosition;
    private boolean m_showAwayZeroPosition;
    public boolean m_displayServerTime;
    public boolean m_alwaysOnTop;
    public boolean m_flashBulletin;
    public boolean m_lastLoginDisplay;
    public String m_rapidStkEntry;
    public boolean m_audit;
    public boolean m_autoRollover;
    public boolean m_useCondensedComboDesc;
    public boolean m_useUnderlyingForExptRpt;
    public boolean m_detachMainTradeWin;
    public boolean m_hideWorkspaceButtons;
    private boolean m_useOldOrderView;
    public boolean m_roundOrderSizes;
    private boolean m_volColumnsAdded;
    private boolean m_optionTraderVolColumnsAdded;
    private boolean m_showPricesOnVolatilityLayout;
    public boolean m_showPreviousDaysExecutions;
    private boolean m_newsColumnsAdded;
    private boolean m_presetsColumnsAdded;
    private boolean m_scaleColumnsAdded;
    /**
     * The layout and print objects from here down may be null. loadSettings and loadLayouts
     * replace a null one with a default in run mode 0 and then initialize it.
     */
    private PrintPageSettings m_printPageSettings;
    private ExecTableColumnMgr m_execPrintColumMgr;
    private boolean m_columnTips;
    private PortfolioLayout m_portfolioLayout;
    private PortfolioLayout m_fxPortfolioLayout;
    private MarketValueLayout m_portfolioMktValueLayout;
    private MarketValueLayout m_marketValueLayout;
    private SummaryLayout m_summaryLayout;
    private ArLayout m_layoutMgr;
    private ScannerLayoutConfig m_scannerLayoutConfig;
    /**
     * Filled from the alarms file only when loadSettings has to create this container itself.
     */
    private ArAlarms m_arAlarms;
    private ClearingRuleList m_clearingRuleList;
    private MapSecTypeToSorter m_mapSecTypeToSorter;
    private boolean m_highlightHighLow;
    private boolean m_showLegExecOnly;
    private boolean m_showMouseHotkeyTip;
    private boolean m_showCustomerPanel;
    private boolean m_showCloseIcon;
    private boolean m_consolidateStatus;
    private boolean m_showCustomerPanelInPecentage;
    /**
     * The constructor leaves this unset; the getter returns it boxed, so the Boolean it returns is
     * never null.
     */
    private boolean m_showCustomerPanelAsValue;
    private boolean m_colorCodePnl;
    private Color m_uptickBgColor;
    private boolean m_colorOptions;
    private Color m_inTheMoneyColor;
    private Color m_outOfTheMoneyColor;
    private boolean m_showVolTip;
    private boolean m_showOrderStatusTip;
    private boolean m_showTimeStampTip;
    private boolean m_pennyPriceWand;
    private boolean m_pennyPriceConfirmation;
    private boolean m_instanRemovalBasketOrders;
    private String m_titlebarText;
    private boolean m_includeFxPositions;
    private boolean m_showToolbarOnDetachedPages;
    private boolean m_displayStocksWithOptsInBold;
    private boolean m_allowDetachPages;
    private boolean m_triggerCompressedView;
    private boolean m_displayTableGridLines;
    private int m_lastVersionPrompted;
    private boolean m_portfolioPageRemovedByUser;
    private boolean m_portfolioPageRealizedPnlIntro;
    private boolean m_comboExecColumnAdded;
    private boolean m_expandExecColumnAdded;
    private int m_drillDownColumn;
    private String m_orderDialogStructure;
    private boolean m_positionColumnAutoAdded;
    private boolean m_unrealizedPnlColumnAutoAdded;
    private boolean m_realizedPnlColumnAutoAdded;
    private boolean m_disabledAnimation;
    /**
     * Index into both color tables. setRowBrightnessLevel accepts any int, but values outside 0..4
     * make brightenColor, dimColor and the alternation lookups throw
     * ArrayIndexOutOfBoundsException.
     */
    private int m_rowBrightnessLevel;
    private boolean m_insertPagesSorted;
    private boolean m_usePeggedToPrimaryNotRelative;
    /**
     * Decimal places that getAvgPricePrecision returns for TYPE.GENERIC in run mode 0; the next
     * field serves TYPE.BLOTTER.
     */
    private int m_avgPricePrecision;
    private int m_blotterAvgPricePrecision;
    private boolean m_extendedQuotePanel;
    private boolean m_displayedQuotePanelHelp;
    private boolean m_autoCreateBlotterTicket;
    private boolean m_autoEditOnFocus;
    private boolean m_autoResizeColumns;
    private boolean m_disableGUIAnimation;
    private boolean m_includeOpeningPositionInPnL;
    /**
     * Backing lists for the two HistoryMemory views. loadSettings creates them empty when missing,
     * and the views read the field on each call, so a replaced list is seen at once.
     */
    private ArString m_orderRefList;
    private ArString m_customerAccountList;
    private boolean m_pinMarketScanner;
    private boolean m_sortTablesOnHeaderClick;
    private boolean m_showOrderReversalTooltip;
    private boolean m_disableExpandInlineEditor;
    private boolean m_historicalVolatalityColumnAddedToQuotePanel;
    private boolean m_showHedgingIconWithSize;
    private boolean m_showSymbolForDerivatives;
    private boolean m_showComboTypeInFrontOfDescription;
    private boolean m_suppressOthersAlerts;
    
    /**
     * Defaults for new settings. The two delays are DEFAULT_DELAY_FOR_FILLED and
     * DEFAULT_DELAY_FOR_CANCELLED. Brightness level 2 selects row 2 of BRIGHTEN_COLOR_MAP and
     * alternation factor 0.95. m_showCustomerPanelAsValue is left for loadSettings to derive.
     */
    public UISettings() {
        this.m_listeners = new HashSet<>();
        this.m_fontSize = 14;
        // Takes the font name from the current look-and-feel default, so LookAndFeelManager must
        // be ready before any UISettings is built.
        this.m_fontName = LookAndFeelManager.getInstance().getDefaultFont().getName();
        this.m_contractDisplay = true;
        this.m_browser = "";
        this.m_delayForFilled = DEFAULT_DELAY_FOR_FILLED;
        this.m_delayForCanceled = DEFAULT_DELAY_FOR_CANCELLED;
        this.m_defaultOmsBasket = "Untitled";
        this.m_autoMeter = true;
        this.m_tipIndex = -1;
        this.m_showTipAtStartup = true;
        this.m_autoRemoveFinishedOrder = true;
        this.m_showZeroPosition = true;
        this.m_showDVPZeroPosition = true;
        this.m_showAwayZeroPosition = true;
        this.m_displayServerTime = true;
        this.m_flashBulletin = true;
        this.m_lastLoginDisplay = true;
        this.m_rapidStkEntry = "";
        this.m_audit = true;
        this.m_autoRollover = true;
        this.m_showPreviousDaysExecutions = true;
        this.m_columnTips = true;
        this.m_highlightHighLow = false;
        this.m_showLegExecOnly = false;
        this.m_showMouseHotkeyTip = false;
        this.m_showCustomerPanel = false;
        this.m_showCloseIcon = true;
        this.m_consolidateStatus = true;
        this.m_showCustomerPanelInPecentage = true;
        this.m_colorCodePnl = true;
        this.m_uptickBgColor = ColorConstants.UPTICK_BG_DEFAULT;
        this.m_colorOptions = false;
        // Pale green and pale pink defaults for the in-the-money and out-of-the-money colors;
        // their setters only store and do not repaint.
        this.m_inTheMoneyColor = new Color(204, 255, 204);
        this.m_outOfTheMoneyColor = new Color(255, 204, 204);
        this.m_showVolTip = true;
        this.m_showOrderStatusTip = true;
        this.m_showTimeStampTip = true;
        this.m_pennyPriceWand = true;
        this.m_pennyPriceConfirmation = true;
        this.m_instanRemovalBasketOrders = false;
        this.m_includeFxPositions = false;
        this.m_showToolbarOnDetachedPages = false;
        this.m_displayStocksWithOptsInBold = false;
        this.m_allowDetachPages = true;
        this.m_triggerCompressedView = true;
        this.m_displayTableGridLines = false;
        this.m_lastVersionPrompted = 0;
        this.m_portfolioPageRemovedByUser = false;
        this.m_portfolioPageRealizedPnlIntro = false;
        this.m_comboExecColumnAdded = false;
        this.m_expandExecColumnAdded = false;
        this.m_positionColumnAutoAdded = false;
        this.m_unrealizedPnlColumnAutoAdded = false;
        this.m_realizedPnlColumnAutoAdded = false;
        this.m_rowBrightnessLevel = 2;
        this.m_insertPagesSorted = true;
        this.m_usePeggedToPrimaryNotRelative = false;
        // Defaults of 3 and 5 decimal places, which getAvgPricePrecision returns for GENERIC and
        // BLOTTER in run mode 0.
        this.m_avgPricePrecision = 3;
        this.m_blotterAvgPricePrecision = 5;
        this.m_autoEditOnFocus = false;
        this.m_autoResizeColumns = true;
        this.m_disableGUIAnimation = false;
        this.m_includeOpeningPositionInPnL = true;
        this.m_pinMarketScanner = false;
        this.m_sortTablesOnHeaderClick = true;
        this.m_showOrderReversalTooltip = true;
        this.m_disableExpandInlineEditor = false;
        this.m_historicalVolatalityColumnAddedToQuotePanel = false;
        this.m_showHedgingIconWithSize = true;
        this.m_showSymbolForDerivatives = false;
        this.m_showComboTypeInFrontOfDescription = false;
    }
    
    /**
     * The getters and setters from here through setShowMoreOptions only read or store a field.
     * They trigger no repaint, listener call or upgrade; the setters with side effects come after
     * loadSettings.
     */
    public boolean isExtendedQuotePanel() {
        return this.m_extendedQuotePanel;
    }
    
    public boolean isBigScaleSizes() {
        return this.m_bigScaleSizes;
    }
    
    public PrintPageSettings getPrintPageSettings() {
        return this.m_printPageSettings;
    }
    
    public ExecTableColumnMgr getExecPrintColumMgr() {
        return this.m_execPrintColumMgr;
    }
    
    public boolean isColumnTips() {
        return this.m_columnTips;
    }
    
    public ArLayout getLayoutMgr() {
        return this.m_layoutMgr;
    }
    
    public ScannerLayoutConfig getScannerLayoutConfig() {
        return this.m_scannerLayoutConfig;
    }
    
    public boolean isHighlightHighLow() {
        return this.m_highlightHighLow;
    }
    
    public boolean isColorCodePnl() {
        return this.m_colorCodePnl;
    }
    
    public Color getUptickBgColor() {
        return this.m_uptickBgColor;
    }
    
    public boolean isShowLegExecOnly() {
        return this.m_showLegExecOnly;
    }
    
    public boolean isShowMouseHotkeyTip() {
        return this.m_showMouseHotkeyTip;
    }
    
    public boolean isShowCustomerPanel() {
        return this.m_showCustomerPanel;
    }
    
    public boolean isShowCustomerPanelInPercentage() {
        return this.m_showCustomerPanelInPecentage;
    }
    
    /**
     * The primitive field is autoboxed, so callers never receive null here.
     */
    public Boolean getShowCustomerPanelAsValue() {
        return this.m_showCustomerPanelAsValue;
    }
    
    public ArAlarms getArAlarms() {
        return this.m_arAlarms;
    }
    
    public ClearingRuleList getClearingRuleList() {
        return this.m_clearingRuleList;
    }
    
    public MapSecTypeToSorter getMapSecTypeToSorter() {
        return this.m_mapSecTypeToSorter;
    }
    
    public boolean isColorOptions() {
        return this.m_colorOptions;
    }
    
    public Color getInTheMoneyColor() {
        return this.m_inTheMoneyColor;
    }
    
    public Color getOutOfTheMoneyColor() {
        return this.m_outOfTheMoneyColor;
    }
    
    public boolean isShowPreviousDaysExecutions() {
        return this.m_showPreviousDaysExecutions;
    }
    
    public boolean isNewsColumnsAdded() {
        return this.m_newsColumnsAdded;
    }
    
    public boolean isPresetsColumnsAdded() {
        return this.m_presetsColumnsAdded;
    }
    
    public boolean isShowVolTip() {
        return this.m_showVolTip;
    }
    
    public boolean isShowOrderStatusTip() {
        return this.m_showOrderStatusTip;
    }
    
    public boolean isShowTimeStampTip() {
        return this.m_showTimeStampTip;
    }
    
    public boolean isPennyPriceWand() {
        return this.m_pennyPriceWand;
    }
    
    public boolean isPennyPriceConfirmation() {
        return this.m_pennyPriceConfirmation;
    }
    
    public boolean isInstanRemovalBasketOrders() {
        return this.m_instanRemovalBasketOrders;
    }
    
    public String getTitlebarText() {
        return this.m_titlebarText;
    }
    
    public boolean isIncludeFxPositions() {
        return this.m_includeFxPositions;
    }
    
    public boolean isShowToolbarOnDetachedPages() {
        return this.m_showToolbarOnDetachedPages;
    }
    
    public boolean isDisplayStocksWithOptsInBold() {
        return this.m_displayStocksWithOptsInBold;
    }
    
    public boolean isShowCloseIcon() {
        return this.m_showCloseIcon;
    }
    
    public boolean isConsolidateStatus() {
        return this.m_consolidateStatus;
    }
    
    public boolean isAllowDetachPages() {
        return this.m_allowDetachPages;
    }
    
    public int getLastVersionPrompted() {
        return this.m_lastVersionPrompted;
    }
    
    public boolean isPortfolioPageRemovedByUser() {
        return this.m_portfolioPageRemovedByUser;
    }
    
    public boolean isPortfolioPageRealizedPnlIntro() {
        return this.m_portfolioPageRealizedPnlIntro;
    }
    
    public boolean isScaleColumnsAdded() {
        return this.m_scaleColumnsAdded;
    }
    
    public boolean isComboExecColumnAdded() {
        return this.m_comboExecColumnAdded;
    }
    
    public boolean isExpandExecColumnAdded() {
        return this.m_expandExecColumnAdded;
    }
    
    public int getDrillDownColumn() {
        return this.m_drillDownColumn;
    }
    
    public boolean isPositionColumnAutoAdded() {
        return this.m_positionColumnAutoAdded;
    }
    
    public String getOrderDialogStructure() {
        return this.m_orderDialogStructure;
    }
    
    public boolean isUnrealizedPnlColumnAutoAdded() {
        return this.m_unrealizedPnlColumnAutoAdded;
    }
    
    public boolean isRealizedPnlColumnAutoAdded() {
        return this.m_realizedPnlColumnAutoAdded;
    }
    
    public String getDefaultOmsBasket() {
        return this.m_defaultOmsBasket;
    }
    
    public boolean isTriggerCompressedView() {
        return this.m_triggerCompressedView;
    }
    
    public boolean isDisplayTableGridLines() {
        return this.m_displayTableGridLines;
    }
    
    public boolean isDisabledAnimation() {
        return this.m_disabledAnimation;
    }
    
    public int getRowBrightnessLevel() {
        return this.m_rowBrightnessLevel;
    }
    
    public boolean isInsertPagesSorted() {
        return this.m_insertPagesSorted;
    }
    
    public boolean isShowZeroPosition() {
        return this.m_showZeroPosition;
    }
    
    public boolean isShowDVPZeroPosition() {
        return this.m_showDVPZeroPosition;
    }
    
    public boolean isShowAwayZeroPosition() {
        return this.m_showAwayZeroPosition;
    }
    
    public boolean isUsePeggedToPrimaryNotRelative() {
        return this.m_usePeggedToPrimaryNotRelative;
    }
    
    public boolean isExpireDateAdded() {
        return this.m_expireDateAdded;
    }
    
    public boolean isSettlingAdded() {
        return this.m_settlingAdded;
    }
    
    public boolean isKeyAdded() {
        return this.m_keyAdded;
    }
    
    public boolean isVolColumnsAdded() {
        return this.m_volColumnsAdded;
    }
    
    public boolean isOptionTraderVolColumnsAdded() {
        return this.m_optionTraderVolColumnsAdded;
    }
    
    public boolean isDisplayedQuotePanelHelp() {
        return this.m_displayedQuotePanelHelp;
    }
    
    public boolean isAutoCreateBlotterTicket() {
        return this.m_autoCreateBlotterTicket;
    }
    
    public boolean isAutoEditOnFocus() {
        return this.m_autoEditOnFocus;
    }
    
    public boolean isAutoResizeColumns() {
        return this.m_autoResizeColumns;
    }
    
    public boolean isDisableGUIAnimation() {
        return this.m_disableGUIAnimation;
    }
    
    public boolean isIncludeOpeningPositionInPnL() {
        return this.m_includeOpeningPositionInPnL;
    }
    
    public HistoryMemory getOrderRefMemory() {
        return this.m_orderRefMemory;
    }
    
    public HistoryMemory getCustomerAccountMemory() {
        return this.m_customerAccountMemory;
    }
    
    public boolean isShowPricesOnVolatilityLayout() {
        return this.m_showPricesOnVolatilityLayout;
    }
    
    public boolean isPinMarketScanner() {
        return this.m_pinMarketScanner;
    }
    
    public boolean isSortTablesOnHeaderClick() {
        return this.m_sortTablesOnHeaderClick;
    }
    
    public boolean isUseOldOrderView() {
        return this.m_useOldOrderView;
    }
    
    public boolean isShowOrderReversalTooltip() {
        return this.m_showOrderReversalTooltip;
    }
    
    public boolean isDisableExpandInlineEditor() {
        return this.m_disableExpandInlineEditor;
    }
    
    /**
     * In run mode 0 this returns the negation of m_disableExpandInlineEditor, so a stored true
     * reads as false; otherwise the stored value is returned unchanged.
     */
    public boolean isDisableExpandInlineEditorInverted() {
        boolean res = this.m_disableExpandInlineEditor;
        if (BaseSettings.runMode == 0) {
            res = !res;
        }
        return res;
    }
    
    public boolean isHistoricalVolatalityColumnAddedToQuotePanel() {
        return this.m_historicalVolatalityColumnAddedToQuotePanel;
    }
    
    public boolean isShowHedgingIconWithSize() {
        return this.m_showHedgingIconWithSize;
    }
    
    public boolean isShowSymbolForDerivatives() {
        return this.m_showSymbolForDerivatives;
    }
    
    public boolean isShowComboTypeInFrontOfDescription() {
        return this.m_showComboTypeInFrontOfDescription;
    }
    
    public boolean isSuppressOthersAlerts() {
        return this.m_suppressOthersAlerts;
    }
    
    public boolean isShowMoreOptions() {
        return this.m_showMoreOptions;
    }
    
    public void setDisplayedQuotePanelHelp(final boolean displayedQuotePanelHelp) {
        this.m_displayedQuotePanelHelp = displayedQuotePanelHelp;
    }
    
    public void setExtendedQuotePanel(final boolean extendedQuotePanel) {
        this.m_extendedQuotePanel = extendedQuotePanel;
    }
    
    public void setDisabledAnimation(final boolean disabledAnimation) {
        this.m_disabledAnimation = disabledAnimation;
    }
    
    public void setLastVersionPrompted(final int lastVersionPrompted) {
        this.m_lastVersionPrompted = lastVersionPrompted;
    }
    
    public void setShowCloseIcon(final boolean showCloseIcon) {
        this.m_showCloseIcon = showCloseIcon;
    }
    
    public void setConsolidateStatus(final boolean consolidateStatus) {
        this.m_consolidateStatus = consolidateStatus;
    }
    
    public void setShowLegExecOnly(final boolean showLegExecOnly) {
        this.m_showLegExecOnly = showLegExecOnly;
    }
    
    public void setShowMouseHotkeyTip(final boolean showMouseHotkeyTip) {
        this.m_showMouseHotkeyTip = showMouseHotkeyTip;
    }
    
    public void setShowCustomerPanelInPercentage(final boolean showCustomerPanelInPecentage) {
        this.m_showCustomerPanelInPecentage = showCustomerPanelInPecentage;
    }
    
    /**
     * Only stores the value. In run mode 0, loadSettings overwrites it while m_version is below 1,
     * so a value set on a fresh object before loadSettings runs is replaced.
     */
    public void setShowCustomerPanelAsValue(final boolean showCustomerPanelAsValue) {
        this.m_showCustomerPanelAsValue = showCustomerPanelAsValue;
    }
    
    public void setInTheMoneyColor(final Color inTheMoneyColor) {
        this.m_inTheMoneyColor = inTheMoneyColor;
    }
    
    public void setOutOfTheMoneyColor(final Color outOfTheMoneyColor) {
        this.m_outOfTheMoneyColor = outOfTheMoneyColor;
    }
    
    public void setShowPreviousDaysExecutions(final boolean showPreviousDaysExecutions) {
        this.m_showPreviousDaysExecutions = showPreviousDaysExecutions;
    }
    
    public void setNewsColumnsAdded(final boolean newsColumnsAdded) {
        this.m_newsColumnsAdded = newsColumnsAdded;
    }
    
    public void setPresetsColumnsAdded(final boolean presetsColumnsAdded) {
        this.m_presetsColumnsAdded = presetsColumnsAdded;
    }
    
    public void setPennyPriceWand(final boolean pennyPriceWand) {
        this.m_pennyPriceWand = pennyPriceWand;
    }
    
    public void setPennyPriceConfirmation(final boolean pennyPriceConfirmation) {
        this.m_pennyPriceConfirmation = pennyPriceConfirmation;
    }
    
    public void setInstanRemovalBasketOrders(final boolean instanRemovalBasketOrders) {
        this.m_instanRemovalBasketOrders = instanRemovalBasketOrders;
    }
    
    public void setPortfolioPageRemovedByUser(final boolean portfolioPageRemovedByUser) {
        this.m_portfolioPageRemovedByUser = portfolioPageRemovedByUser;
    }
    
    public void setPortfolioPageRealizedPnlIntro(final boolean portfolioPageRealizedPnlIntro) {
        this.m_portfolioPageRealizedPnlIntro = portfolioPageRealizedPnlIntro;
    }
    
    public void setScaleColumnsAdded(final boolean scaleColumnsAdded) {
        this.m_scaleColumnsAdded = scaleColumnsAdded;
    }
    
    public void setComboExecColumnAdded(final boolean comboExecColumnAdded) {
        this.m_comboExecColumnAdded = comboExecColumnAdded;
    }
    
    public void setExpandExecColumnAdded(final boolean expandExecColumnAdded) {
        this.m_expandExecColumnAdded = expandExecColumnAdded;
    }
    
    public void setDrillDownColumn(final int drillDownColumn) {
        this.m_drillDownColumn = drillDownColumn;
    }
    
    public void setOrderDialogStructure(final String orderDialogStructure) {
        this.m_orderDialogStructure = orderDialogStructure;
    }
    
    public void setPositionColumnAutoAdded(final boolean positionColumnAutoAdded) {
        this.m_positionColumnAutoAdded = positionColumnAutoAdded;
    }
    
    public void setUnrealizedPnlColumnAutoAdded(final boolean unrealizedPnlColumnAutoAdded) {
        this.m_unrealizedPnlColumnAutoAdded = unrealizedPnlColumnAutoAdded;
    }
    
    public void setRealizedPnlColumnAutoAdded(final boolean realizedPnlColumnAutoAdded) {
        this.m_realizedPnlColumnAutoAdded = realizedPnlColumnAutoAdded;
    }
    
    public void setDefaultOmsBasket(final String defaultOmsBasket) {
        this.m_defaultOmsBasket = defaultOmsBasket;
    }
    
    public void setTriggerCompressedView(final boolean triggerCompressedView) {
        this.m_triggerCompressedView = triggerCompressedView;
    }
    
    public void setShowZeroPosition(final boolean showZeroPosition) {
        this.m_showZeroPosition = showZeroPosition;
    }
    
    public void setShowDVPZeroPosition(final boolean showDVPZeroPosition) {
        this.m_showDVPZeroPosition = showDVPZeroPosition;
    }
    
    public void setShowAwayZeroPosition(final boolean showAwayZeroPosition) {
        this.m_showAwayZeroPosition = showAwayZeroPosition;
    }
    
    public void setUsePeggedToPrimaryNotRelative(final boolean usePeggedToPrimaryNotRelative) {
        this.m_usePeggedToPrimaryNotRelative = usePeggedToPrimaryNotRelative;
    }
    
    public void setExpireDateAdded(final boolean expireDateAdded) {
        this.m_expireDateAdded = expireDateAdded;
    }
    
    public void setSettlingAdded(final boolean settlingAdded) {
        this.m_settlingAdded = settlingAdded;
    }
    
    public void setKeyAdded(final boolean keyAdded) {
        this.m_keyAdded = keyAdded;
    }
    
    public void setVolColumnsAdded(final boolean volColumnsAdded) {
        this.m_volColumnsAdded = volColumnsAdded;
    }
    
    public void setOptionTraderVolColumnsAdded(final boolean optionTraderVolColumnsAdded) {
        this.m_optionTraderVolColumnsAdded = optionTraderVolColumnsAdded;
    }
    
    public void setAutoCreateBlotterTicket(final boolean autoCreateBlotterTicket) {
        this.m_autoCreateBlotterTicket = autoCreateBlotterTicket;
    }
    
    public void setAutoEditOnFocus(final boolean autoEditOnFocus) {
        this.m_autoEditOnFocus = autoEditOnFocus;
    }
    
    public void setDisableGUIAnimation(final boolean disableGUIAnimation) {
        this.m_disableGUIAnimation = disableGUIAnimation;
    }
    
    public void setShowPricesOnVolatilityLayout(final boolean showPricesOnVolatilityLayout) {
        this.m_showPricesOnVolatilityLayout = showPricesOnVolatilityLayout;
    }
    
    public void setPinMarketScanner(final boolean pinMarketScanner) {
        this.m_pinMarketScanner = pinMarketScanner;
    }
    
    public void setSortTablesOnHeaderClick(final boolean sortTablesOnHeaderClick) {
        this.m_sortTablesOnHeaderClick = sortTablesOnHeaderClick;
    }
    
    public void setUseOldOrderView(final boolean useOldOrderView) {
        this.m_useOldOrderView = useOldOrderView;
    }
    
    public void setShowOrderReversalTooltip(final boolean showOrderReversalTooltip) {
        this.m_showOrderReversalTooltip = showOrderReversalTooltip;
    }
    
    public void setHistoricalVolatalityColumnAddedToQuotePanel(final boolean historicalVolatalityColumnAddedToQuotePanel) {
        this.m_historicalVolatalityColumnAddedToQuotePanel = historicalVolatalityColumnAddedToQuotePanel;
    }
    
    public void setDisableExpandInlineEditor(final boolean disableExpandInlineEditor) {
        this.m_disableExpandInlineEditor = disableExpandInlineEditor;
    }
    
    public void setShowHedgingIconWithSize(final boolean showHedgingIconWithSize) {
        this.m_showHedgingIconWithSize = showHedgingIconWithSize;
    }
    
    public void setSuppressOthersAlerts(final boolean suppressOthersAlerts) {
        this.m_suppressOthersAlerts = suppressOthersAlerts;
    }
    
    public void setShowMoreOptions(final boolean showMoreOptions) {
        this.m_showMoreOptions = showMoreOptions;
    }
    
    /**
     * Always returns the TradingClient singleton, not the context passed to loadSettings or
     * loadLayouts; the setters below use it for repainting and window access.
     */
    private TradingClient getContext() {
        return TradingClient.getInstance();
    }
    
    /**
     * Completes a settings object for use. It fills missing sub-objects with defaults and
     * initializes them, loads file-backed containers, runs one-shot upgrades recorded in history
     * and pushes stored values into table-wide statics.
     */
    public void loadSettings(final TradingClient context, final UpgradeHistory history) {
        // The branches below are keyed on this flag, and the behavior they produce differs by run
        // mode.
        final boolean runModeZero = BaseSettings.runMode == 0;
        if (runModeZero && this.m_orderRefList == null) {
            this.m_orderRefList = new ArString();
        }
        // Built before the skipSettingsInit return, so order-reference history exists even when
        // the rest of initialization is skipped. The anonymous class reads the field through
        // UISettings.this on every call.
        this.m_orderRefMemory = new HistoryMemory() {
            public ArString getValues() {
                return UISettings.this.m_orderRefList;
            }
            
            public FieldTag getTag() {
                return TagLabels.ORDER_REF;
            }
        };
        // In run mode 0, when the client asks to skip settings init, the method returns at once.
        // Layouts, alarms, upgrades, the customer-account memory and m_version are then all left
        // untouched.
        boolean b = context.skipSettingsInit();
        if (runModeZero) {
            if (b) {
                return;
            }
            // From here b means FX positions are currently included, so the build check below runs
            // only when the user has turned them on.
            b = this.m_includeFxPositions;
        }
        if (b) {
            // Example: client build 860 with FixConstants.BUILD "865" clears m_includeFxPositions,
            // while client build 870 skips the check and keeps the setting.
            int build = context.getConfig().getVersionInfo().getBuild();
            // FX positions are switched off for builds before 865 when the FIX build is 865
            if (!runModeZero || build < 865) {
                if (runModeZero) {
                    // Integer.parseInt throws NumberFormatException if FixConstants.BUILD is not a
                    // plain decimal integer, and that would abort loadSettings at this point.
                    build = Integer.parseInt(FixConstants.BUILD);
                }
                if (build == 865) {
                    this.m_includeFxPositions = false;
                }
            }
        }
        // Each block below first creates a default when the field is null and then calls
        // initialize. Objects restored from disk and fresh defaults therefore go through the same
        // setup.
        if (runModeZero && this.m_printPageSettings == null) {
            this.m_printPageSettings = PrintPageSettings.createDefault();
        }
        if (runModeZero && this.m_execPrintColumMgr == null) {
            this.m_execPrintColumMgr = new ExecTableColumnMgr(new ExecTableColumnCollection());
        }
        // Applied again on every load, so the print column manager is tied to the main window type
        // whatever was stored.
        this.m_execPrintColumMgr.setWinType(ExecTableColumnCollection.WinType.MAIN_WIN);
        if (runModeZero && this.m_marketValueLayout == null) {
            this.m_marketValueLayout = MarketValueLayouts.createDefault();
        }
        this.m_marketValueLayout.initialize();
        if (runModeZero && this.m_fxPortfolioLayout == null) {
            this.m_fxPortfolioLayout = PortfolioLayouts.create(PortfolioType.FX);
        }
        this.m_fxPortfolioLayout.initialize();
        if (runModeZero) {
            if (this.m_portfolioLayout == null) {
                this.m_portfolioLayout = PortfolioLayouts.create(PortfolioType.STANDARD);
            }
            this.m_portfolioLayout.initialize();
        }
        if (runModeZero && this.m_portfolioMktValueLayout == null) {
            this.m_portfolioMktValueLayout = MarketValueLayouts.createDefault();
        }
        this.m_portfolioMktValueLayout.initialize();
        if (runModeZero && this.m_summaryLayout == null) {
            this.m_summaryLayout = SummaryLayout.createDefault();
        }
        this.m_summaryLayout.initialize();
        // loadAlarms runs only when the container is newly created. A container that already
        // existed keeps its contents, and the alarms file is not read again.
        if (runModeZero && this.m_arAlarms == null) {
            Log.log("creating new alarms container");
            this.m_arAlarms = new ArAlarms();
            this.loadAlarms(context);
        }
        // The new empty list may be replaced by the one loadClearingRules reads from disk.
        if (runModeZero && this.m_clearingRuleList == null) {
            Log.log("creating new clearing list container");
            this.m_clearingRuleList = new ClearingRuleList();
            this.loadClearingRules(context);
        }
        // In run mode 0 the sorter file is read only when the map had to be created; in other
        // modes loadSecTypeSorter is called on every load.
        if (runModeZero) {
            if (this.m_mapSecTypeToSorter == null) {
                Log.log("creating new sec type sorter container");
                this.m_mapSecTypeToSorter = new MapSecTypeToSorter();
                this.loadSecTypeSorter(context);
            }
        }
        else {
            this.loadSecTypeSorter(context);
        }
        // Each one-shot upgrade checks a skip flag and a done flag in history, and sets the done
        // flag after forcing the setting. The forced value is therefore applied once, and later
        // user choices survive.
        boolean a = history.skipInsertPagesSortedUpgrade();
        if (runModeZero) {
            // Example: the first load after the upgrade sets m_insertPagesSorted to false and
            // marks it upgraded; on the next load isInsertPagesSortedUpgraded is true, so the
            // user's value stays.
            if (!a && !history.isInsertPagesSortedUpgraded()) {
                this.m_insertPagesSorted = false;
                history.setInsertPagesSortedUpgraded(true);
            }
            a = history.skipAutoEditOnFocusUpgrade();
            if (!a && !history.isAutoEditOnFocusUpgraded()) {
                this.m_autoEditOnFocus = false;
                history.setAutoEditOnFocusUpgraded(true);
            }
            // These statics are shared by all tables, so the stored grid, brightness and
            // average-price settings take effect across the UI only once loadSettings reaches this
            // point.
            TableGridLines.setVisible(this.m_displayTableGridLines);
            TableRowColors.setBrightnessLevel(this.m_rowBrightnessLevel);
            AvgPriceSettings.INSTANCE.apply();
            a = this.m_autoResizeColumns;
        }
        // In run mode 0, a holds m_autoResizeColumns at this point.
        TableAutoResize.setEnabled(a);
        if (runModeZero && this.m_customerAccountList == null) {
            this.m_customerAccountList = new ArString();
        }
        // Uses the same live-view pattern as the order-reference memory, this time over the
        // customer account list.
        this.m_customerAccountMemory = new HistoryMemory() {
            public ArString getValues() {
                return UISettings.this.m_customerAccountList;
            }
            
            public FieldTag getTag() {
                return TagLabels.CUSTOMER_ACCOUNT;
            }
        };
        // When history asks for it, the stored uptick background is replaced once with
        // ColorConstants.UPTICK_BG, and the done flag prevents a second reset.
        final boolean uptickUpgradeNeeded = history.needsUptickColorUpgrade();
        int versionCheck = uptickUpgradeNeeded ? 1 : 0;
        if (runModeZero) {
            if (uptickUpgradeNeeded && !history.isUptickColorUpgraded()) {
                this.m_uptickBgColor = ColorConstants.UPTICK_BG;
                history.setUptickColorUpgraded(true);
            }
            // Copies the opening-position choice from the quotes layout's column with id 15, cast
            // to PAndLColumn. If no such column exists, the current value is kept.
            if (!history.skipOpeningPositionPnlUpgrade()) {
                final PAndLColumn col = (PAndLColumn)ColumnRegistry.QUOTES.getLayout().getColumns().findById(15);
                if (col != null) {
                    this.m_includeOpeningPositionInPnL = !col.excludesOpeningPosition();
                }
            }
            // m_version is 0 both for objects built by the constructor and for stored settings
            // whose version was never set, and both cases get the derivation below.
            versionCheck = this.m_version;
        }
        // Example in run mode 0: m_showCustomerPanelInPecentage true gives
        // m_showCustomerPanelAsValue false, and false gives true.
        if (versionCheck < 1) {
            boolean showAsValue = this.m_showCustomerPanelInPecentage;
            if (runModeZero) {
                showAsValue = !showAsValue;
            }
            this.m_showCustomerPanelAsValue = showAsValue;
        }
        // Setting the version last makes the derivation above run at most once per stored settings
        // object.
        this.m_version = 1;
    }
    
    /**
     * Stores the flag. In run mode 0, turning sorting on while the workspace is ready sorts every
     * page at once through the workspace's sort action with command "ALL"; turning it off leaves
     * the current page order as is.
     */
    public void setInsertPagesSorted(final boolean insertPagesSorted) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        this.m_insertPagesSorted = insertPagesSorted;
        boolean b = insertPagesSorted;
        if (runModeZero) {
            if (!b) {
                return;
            }
            b = this.getContext().isWorkspaceReady();
        }
        if (!b) {
            return;
        }
        // A failure of the sort action is logged and swallowed, so the stored flag stays set even
        // when the pages were not sorted.
        try {
            this.getContext().getWorkspace().getActions().getSortPagesAction().actionPerformed(new ActionEvent(this.getContext().getWorkspace(), 0, "ALL"));
        }
        catch (Exception ex) {
            Log.log("Unable to sort pages");
        }
    }
    
    /**
     * Acts only on a change. It updates the shared row colors, then refreshes all tables, passing
     * refreshWorkspace as the runnable. The level is not range-checked; see m_rowBrightnessLevel
     * for the valid range.
     */
    public void setRowBrightnessLevel(final int rowBrightnessLevel) {
        if (this.m_rowBrightnessLevel != rowBrightnessLevel) {
            this.m_rowBrightnessLevel = rowBrightnessLevel;
            TableRowColors.setBrightnessLevel(this.m_rowBrightnessLevel);
            TableRefresher.refreshAll(new Runnable() {
                @Override
                public void run() {
                    UISettings.this.refreshWorkspace();
                }
            });
        }
    }
    
    /**
     * In run mode 0, GENERIC gives m_avgPricePrecision (default 3), BLOTTER gives
     * m_blotterAvgPricePrecision (default 5), and any other type gives 2. Example: TYPE.BLOTTER on
     * fresh settings returns 5.
     */
    public int getAvgPricePrecision(final AveragePriceFormater.TYPE type) {
        AveragePriceFormater.TYPE expected = AveragePriceFormater.TYPE.GENERIC;
        if (BaseSettings.runMode == 0) {
            if (type == expected) {
                return this.m_avgPricePrecision;
            }
            expected = AveragePriceFormater.TYPE.BLOTTER;
        }
        if (type == expected) {
            return this.m_blotterAvgPricePrecision;
        }
        return 2;
    }
    
    /**
     * Mirrors getAvgPricePrecision. In run mode 0, types other than GENERIC and BLOTTER are
     * ignored, so their precision stays at 2.
     */
    public void setAvgPricePrecision(final AveragePriceFormater.TYPE type, final int avgPricePrecision) {
        AveragePriceFormater.TYPE expected = AveragePriceFormater.TYPE.GENERIC;
        if (BaseSettings.runMode == 0) {
            if (type == expected) {
                this.m_avgPricePrecision = avgPricePrecision;
                return;
            }
            expected = AveragePriceFormater.TYPE.BLOTTER;
        }
        if (type == expected) {
            this.m_blotterAvgPricePrecision = avgPricePrecision;
        }
    }
    
    /**
     * This setter and those down to setHighlightHighLow store the value before calling repaintAll,
     * so renderers painting afterwards read the new setting. They repaint even when the value did
     * not change.
     */
    public void setColorCodePnl(final boolean colorCodePnl) {
        this.m_colorCodePnl = colorCodePnl;
        this.getContext().getTableRepainter().repaintAll();
    }
    
    public void setUptickBgColor(final Color uptickBgColor) {
        this.m_uptickBgColor = uptickBgColor;
        this.getContext().getTableRepainter().repaintAll();
    }
    
    public void setShowVolTip(final boolean showVolTip) {
        this.m_showVolTip = showVolTip;
        this.getContext().getTableRepainter().repaintAll();
    }
    
    public void setShowOrderStatusTip(final boolean showOrderStatusTip) {
        this.m_showOrderStatusTip = showOrderStatusTip;
        this.getContext().getTableRepainter().repaintAll();
    }
    
    public void setShowTimeStampTip(final boolean showTimeStampTip) {
        this.m_showTimeStampTip = showTimeStampTip;
        this.getContext().getTableRepainter().repaintAll();
    }
    
    public void setHighlightHighLow(final boolean highlightHighLow) {
        this.m_highlightHighLow = highlightHighLow;
        this.getContext().getTableRepainter().repaintAll();
    }
    
    /**
     * Only a real change triggers work. P&L is recalculated first and the quote views are
     * repainted after, so the views show values computed with the new choice.
     */
    public void setIncludeOpeningPositionInPnL(final boolean includeOpeningPositionInPnL) {
        if (includeOpeningPositionInPnL != this.m_includeOpeningPositionInPnL) {
            this.m_includeOpeningPositionInPnL = includeOpeningPositionInPnL;
            this.getContext().getPnlManager().recalculate();
            this.refreshQuoteViews();
        }
    }
    
    /**
     * Repaints every table through the shared repainter and then refreshes the active execution
     * panel. In run mode 0 with no active exec panel, only the repaint happens.
     */
    private void refreshQuoteViews() {
        final boolean runModeZero = BaseSettings.runMode == 0;
        this.getContext().getTableRepainter().repaintAll();
        final ExecPanel activeExecPanel = this.getContext().getWindowManager().getExecWindows().getActive();
        if (runModeZero && activeExecPanel == null) {
            return;
        }
        activeExecPanel.refresh();
    }
    
    /**
     * In run mode 0 with no layout manager yet, a binary layout file takes precedence over the
     * .xml variant, and a new empty ArLayout is used when neither exists or the binary read fails.
     * The scanner config is then created if missing, initialized and handed to the scanner
     * registry.
     */
    public void loadLayouts(final TradingClient context) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        if (runModeZero && this.m_layoutMgr == null) {
            final String layoutFilename = context.getLayoutFileName();
            if (FileUtils.exists(layoutFilename)) {
                try {
                    Log.info("Reading LayoutManager from file");
                    // Both streams close when the block is left. An exception in readObject leaves
                    // m_layoutMgr null, and the null check below turns that into a fresh ArLayout.
                    try (final FileInputStream lfis = new FileInputStream(layoutFilename); final ArObjectInputStream lois = new ArObjectInputStream(lfis)) {
                        this.m_layoutMgr = (ArLayout)lois.readObject();
                    }
                }
                catch (Exception ex) {
                    Log.error("Error reading layout file - ", ex);
                }
            }
            else if (FileUtils.exists(layoutFilename + ".xml")) {
                // Reached only when the binary file is absent. The ArLayout is assigned before
                // parsing, so a failed parse keeps that object instead of falling back to a new
                // one.
                try {
                    final File f = new File(layoutFilename + ".xml");
                    final FileInputStream xmlIn = new FileInputStream(f);
                    this.m_layoutMgr = new ArLayout();
                    XmlParser.parse(this.m_layoutMgr, xmlIn);
                }
                catch (Exception ex) {
                    Log.logException(ex);
                }
            }
            else {
                Log.info("No layout file");
            }
            if (this.m_layoutMgr == null) {
                Log.info("Creating new LayoutManager");
                this.m_layoutMgr = new ArLayout();
            }
        }
        // init runs on every call, for loaded and newly created managers alike.
        this.m_layoutMgr.init(context);
        if (runModeZero && this.m_scannerLayoutConfig == null) {
            this.m_scannerLayoutConfig = new ScannerLayoutConfig();
        }
        this.m_scannerLayoutConfig.init(context);
        // Registration comes after init, so the registry receives an already initialized config.
        ScannerLayoutRegistry.getInstance().setConfig(this.m_scannerLayoutConfig);
    }
    
    /**
     * Requires a non-null m_arAlarms; loadSettings creates it just before calling. In run mode 0,
     * when the binary alarms file exists it is read to its end and the .xml variant is never
     * consulted.
     */
    private void loadAlarms(final TradingClient context) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        final String alarmFileName = context.getAlarmsFileName();
        boolean b = FileUtils.exists(alarmFileName);
        if (runModeZero) {
            if (b) {
                ObjectInputStream ois = null;
                try {
                    ois = new ObjectInputStream(new FileInputStream(context.getAlarmsFileName()));
                    // Reads Alarms objects one after another until a null object or end of file.
                    // Each is appended as it is read, so alarms read before an error stay in the
                    // container.
                    while (true) {
                        final Alarms alarms = (Alarms)ois.readObject();
                        if (alarms == null) {
                            ois.close();
                            break;
                        }
                        this.m_arAlarms.add(alarms);
                    }
                }
                catch (EOFException ex) {
                    // end of the alarm stream
                }
                catch (Exception ex) {
                    // Any other failure, such as a ClassCastException from an object of another
                    // type, is logged and ends reading.
                    Log.log("Error - " + ex);
                }
                finally {
                    try {
                        if (ois != null) {
                            ois.close();
                        }
                    }
                    catch (Exception ex2) {}
                }
                return;
            }
            b = FileUtils.exists(alarmFileName + ".xml");
        }
        // The .xml alarms are parsed into a separate list and added in one step, so a failed parse
        // adds nothing to m_arAlarms.
        if (b) {
            try {
                final File f = new File(alarmFileName + ".xml");
                final FileInputStream xmlIn = new FileInputStream(f);
                final ArAlarms list = new ArAlarms();
                XmlParser.parse(list, xmlIn);
                this.m_arAlarms.addAll(list);
                return;
            }
            catch (Exception ex) {
                Log.logException(ex);
                // In run mode 0 a parse failure returns without logging the "no alarms file"
                // message.
                if (runModeZero) {
                    return;
                }
            }
        }
        Log.log("no alarms file");
    }
    
    /**
     * Uses the same file order as loadAlarms, but the loaded list replaces m_clearingRuleList
     * instead of being merged into it.
     */
    private void loadClearingRules(final TradingClient context) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        final String clearingRuleFileName = context.getClearingRuleFileName();
        boolean b = FileUtils.exists(clearingRuleFileName);
        if (runModeZero) {
            if (b) {
                try (final FileInputStream fis = new FileInputStream(clearingRuleFileName)) {
                    final ObjectInputStream ois = new ObjectInputStream(fis);
                    // If readObject throws, the assignment is skipped and the empty list created
                    // by loadSettings stays. If it returns null, a new empty list is put back, so
                    // the field is not left null.
                    this.m_clearingRuleList = (ClearingRuleList)ois.readObject();
                    ois.close();
                    if (this.m_clearingRuleList == null) {
                        Log.log("failed to load clearing rule from file [" + clearingRuleFileName + "]");
                        this.m_clearingRuleList = new ClearingRuleList();
                    }
                }
                catch (Exception ex) {
                    Log.warnException(ex);
                }
                return;
            }
            b = FileUtils.exists(clearingRuleFileName + ".xml");
        }
        if (b) {
            try {
                final File f = new File(clearingRuleFileName + ".xml");
                final FileInputStream xmlIn = new FileInputStream(f);
                // Assigned before parsing, so a failed parse leaves this new list in the field
                // rather than the earlier one.
                this.m_clearingRuleList = new ClearingRuleList();
                XmlParser.parse(this.m_clearingRuleList, xmlIn);
                return;
            }
            catch (Exception ex) {
                Log.logException(ex);
                if (runModeZero) {
                    return;
                }
            }
        }
        Log.log("no clearing rule file");
    }
    
    /**
     * In run mode 0 the map read from the sorter file replaces the one loadSettings created; this
     * file has no .xml variant. In other modes the method only logs the file name.
     */
    private void loadSecTypeSorter(final TradingClient context) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        final String typesorterFileName = context.getSecTypeSorterFileName();
        String message = typesorterFileName;
        if (runModeZero) {
            if (FileUtils.exists(typesorterFileName)) {
                try {
                    try (final FileInputStream sfis = new FileInputStream(typesorterFileName); final ObjectInputStream sois = new ObjectInputStream(sfis)) {
                        this.m_mapSecTypeToSorter = (MapSecTypeToSorter)sois.readObject();
                    }
                }
                catch (Exception ex) {
                    Log.log("Error reading SecDefSettings file - " + ex);
                }
                // The field can only be null here when the object read was null; after an
                // exception it still holds the map loadSettings created.
                if (this.m_mapSecTypeToSorter == null) {
                    Log.log("failed to load sorter map from file [" + typesorterFileName + "]");
                    this.m_mapSecTypeToSorter = new MapSecTypeToSorter();
                }
                return;
            }
            message = "no sorter map file";
        }
        Log.log(message);
    }
    
    /**
     * Each of these layout getters makes the account manager's layout controller apply the stored
     * layout before returning it, so every call has that side effect. getSummaryLayout does not.
     */
    public PortfolioLayout getPortfolioLayout() {
        this.getContext().getAccountManager().getLayoutController().applyPortfolioLayout(this.m_portfolioLayout);
        return this.m_portfolioLayout;
    }
    
    public PortfolioLayout getFxPortfolioLayout() {
        this.getContext().getAccountManager().getLayoutController().applyFxPortfolioLayout(this.m_fxPortfolioLayout);
        return this.m_fxPortfolioLayout;
    }
    
    public MarketValueLayout getPortfolioMktValueLayout() {
        TradingClient.getInstance().getAccountManager().getLayoutController().applyPortfolioMktValueLayout(this.m_portfolioMktValueLayout);
        return this.m_portfolioMktValueLayout;
    }
    
    public MarketValueLayout getMarketValueLayout() {
        this.getContext().getAccountManager().getLayoutController().applyMarketValueLayout(this.m_marketValueLayout);
        return this.m_marketValueLayout;
    }
    
    public SummaryLayout getSummaryLayout() {
        return this.m_summaryLayout;
    }
    
    /**
     * In run mode 0 this does nothing when the value is unchanged. Otherwise it stores the flag
     * and updates every order window: table views refresh their colors, and other windows are
     * rebuilt only when the display config has colored options enabled.
     */
    public void setColorOptions(final boolean colorOptions) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        boolean b = this.m_colorOptions;
        if (runModeZero) {
            if (b == colorOptions) {
                return;
            }
            this.m_colorOptions = colorOptions;
            // From here b means colored options are enabled in the client's display config, not
            // the stored flag.
            b = this.getContext().getConfig().getDisplayConfig().isColoredOptionsEnabled();
        }
        for (final OrderContext win : this.getContext().getOrderManager().getOrderWindows()) {
            boolean tableView = win.getViewConfig().isTableView();
            if (runModeZero) {
                if (tableView) {
                    win.getTable().refreshColors();
                    continue;
                }
                tableView = b;
            }
            if (tableView) {
                win.rebuild();
            }
            if (!runModeZero) {
                break;
            }
        }
    }
    
    /**
     * The shared symbol renderer is refreshed right after storing, so bold styling follows the new
     * value.
     */
    public void setDisplayStocksWithOptsInBold(final boolean displayStocksWithOptsInBold) {
        this.m_displayStocksWithOptsInBold = displayStocksWithOptsInBold;
        this.getContext().getSymbolRenderer().refresh();
    }
    
    public void setTitlebarText(final String titlebarText) {
        this.m_titlebarText = titlebarText;
        this.updateTitlebar();
    }
    
    /**
     * Hands refreshWorkspace to Log.runLater instead of running it in place. That method updates
     * the main frame title and the status bar, and refreshes the workspace when it is ready.
     */
    public void updateTitlebar() {
        Log.runLater(new Runnable() {
            @Override
            public void run() {
                UISettings.this.refreshWorkspace();
            }
        });
    }
    
    /**
     * The title and status bar are always updated; in run mode 0 the workspace is refreshed only
     * once it reports ready.
     */
    private void refreshWorkspace() {
        this.getContext().getWindowManager().getMainFrame().updateTitle();
        this.getContext().getStatusBar().update();
        if (BaseSettings.runMode != 0 || this.getContext().isWorkspaceReady()) {
            this.getContext().getWorkspace().refresh();
        }
    }
    
    /**
     * In run mode 0 the value is stored, and listeners are told only when it actually changed. The
     * next two setters follow the same pattern.
     */
    public void setIncludeFxPositions(final boolean includeFxPositions) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        boolean b = this.m_includeFxPositions;
        if (runModeZero) {
            b = (b != includeFxPositions);
            this.m_includeFxPositions = includeFxPositions;
            if (!b) {
                return;
            }
        }
        this.fireStateChanged();
    }
    
    public void setShowSymbolForDerivatives(final boolean showSymbolForDerivatives) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        boolean b = this.m_showSymbolForDerivatives;
        if (runModeZero) {
            b = (b != showSymbolForDerivatives);
            this.m_showSymbolForDerivatives = showSymbolForDerivatives;
            if (!b) {
                return;
            }
        }
        this.fireStateChanged();
    }
    
    public void setShowComboTypeInFrontOfDescription(final boolean showComboTypeInFrontOfDescription) {
        final boolean runModeZero = BaseSettings.runMode == 0;
        boolean b = this.m_showComboTypeInFrontOfDescription;
        if (runModeZero) {
            b = (b != showComboTypeInFrontOfDescription);
            this.m_showComboTypeInFrontOfDescription = showComboTypeInFrontOfDescription;
            if (!b) {
                return;
            }
        }
        this.fireStateChanged();
    }
    
    /**
     * ToolbarManager.updateDetached is static and applies to all detached pages at once.
     */
    public void setShowToolbarOnDetachedPages(final boolean showToolbarOnDetachedPages) {
        this.m_showToolbarOnDetachedPages = showToolbarOnDetachedPages;
        ToolbarManager.updateDetached();
    }
    
    /**
     * In run mode 0, only disallowing has an effect beyond storing: detached pages are pulled back
     * by disposeOrphanPages. Allowing again reattaches nothing.
     */
    public void setAllowDetachPages(final boolean allowDetachPages) {
        this.m_allowDetachPages = allowDetachPages;
        final boolean runModeZero = BaseSettings.runMode == 0;
        if (!runModeZero || !this.m_allowDetachPages) {
            this.disposeOrphanPages();
        }
    }
    
    /**
     * In run mode 0 an unchanged value returns early; otherwise the shared TableGridLines switch
     * is updated for all tables.
     */
    public void setDisplayTableGridLines(final boolean displayTableGridLines) {
        boolean b = this.m_displayTableGridLines;
        if (BaseSettings.runMode == 0) {
            if (b == displayTableGridLines) {
                return;
            }
            this.m_displayTableGridLines = displayTableGridLines;
            b = this.m_displayTableGridLines;
        }
        TableGridLines.setVisible(b);
    }
    
    // Moves trader pages and scanner panels from detached tab windows back into the workspace
    private void disposeOrphanPages() {
        final boolean runModeZero = BaseSettings.runMode == 0;
        // Walks every desktop window; in run mode 0, only TabContext windows other than the
        // MainWindow are emptied.
        final ItemIterator t = this.getContext().getWindowManager().getDesktop().getWindows().windowIterator();
        final Set<TabContext> todeletewindow = new HashSet<>();
        boolean more = t.hasNext();
        scan:
        while (more) {
            final WorkspaceWindow win = t.next().getWindow();
            boolean isTabWindow = win instanceof TabContext;
            if (runModeZero) {
                isTabWindow = isTabWindow && !(win instanceof MainWindow);
            }
            else {
                isTabWindow = !isTabWindow;
            }
            if (isTabWindow) {
                final TabContext tw = (TabContext)win;
                // Tabs are visited from the last index down, because removePage shrinks the list
                // and descending indexes stay valid after each removal.
                for (int i = tw.getTabs().size() - 1; i >= 0; --i) {
                    final TabEvent page = tw.getTabs().get(i);
                    more = page instanceof TraderPage;
                    if (!runModeZero) {
                        continue scan;
                    }
                    // Each TraderPage or MarketScannerPanel is taken out of its window and docked
                    // in the workspace; other tab types stay where they are.
                    if (more || page instanceof MarketScannerPanel) {
                        tw.removePage(page);
                        this.getContext().getWorkspace().placePage(page, TabPlacement.DOCKED);
                        // Windows are collected in a set, so one that lost several pages is
                        // disposed once. Disposal waits until the scan ends, so windows are not
                        // closed while the iterator is still walking them.
                        todeletewindow.add(tw);
                    }
                }
            }
            if (!runModeZero) {
                break;
            }
            more = t.hasNext();
        }
        for (final TabContext dw : todeletewindow) {
            dw.dispose();
            if (!runModeZero) {
                break;
            }
        }
    }
    
    /**
     * Uses offset 0, so at the default level 2 the row is {47, 235}.
     */
    public Color brightenColor(final Color baseColor) {
        return this.brightenColorByLevel(baseColor, 0);
    }
    
    /**
     * Picks row m_rowBrightnessLevel + level. Example: offset 1 at brightness 2 uses row 3, {70,
     * 245}. The sum must stay within 0..4.
     */
    public Color brightenColorByLevel(final Color baseColor, final int level) {
        return ColorUtils.brighten(baseColor, UISettings.BRIGHTEN_COLOR_MAP[this.m_rowBrightnessLevel + level][0], UISettings.BRIGHTEN_COLOR_MAP[this.m_rowBrightnessLevel + level][1]);
    }
    
    /**
     * Uses the mirrored row, table length minus level minus 1. Brightness 0 picks row 4,
     * brightness 4 picks row 0, and the default 2 picks row 2, the same row brightenColor uses.
     */
    public Color dimColor(final Color baseColor) {
        final int maxLevels = UISettings.BRIGHTEN_COLOR_MAP.length;
        final int level = maxLevels - this.m_rowBrightnessLevel - 1;
        return ColorUtils.brighten(baseColor, UISettings.BRIGHTEN_COLOR_MAP[level][0], UISettings.BRIGHTEN_COLOR_MAP[level][1]);
    }
    
    /**
     * In run mode 0, plain rows scale by ALTERNATION_COLOR_MAP[level], and alternate rows do too
     * except at level 0, where index 1 is used instead. Example: level 0 gives 1.0 for plain rows
     * and 0.97 for alternate ones; level 2 gives 0.95 for both.
     */
    public Color getAlternatingColor(final Color baseColor, final boolean alternate) {
        int check = alternate ? 1 : 0;
        if (BaseSettings.runMode == 0) {
            if (check == 0) {
                return ColorUtils.scale(baseColor, UISettings.ALTERNATION_COLOR_MAP[this.m_rowBrightnessLevel]);
            }
            check = this.m_rowBrightnessLevel;
        }
        if (check == 0) {
            return ColorUtils.scale(baseColor, UISettings.ALTERNATION_COLOR_MAP[1]);
        }
        return ColorUtils.scale(baseColor, UISettings.ALTERNATION_COLOR_MAP[this.m_rowBrightnessLevel]);
    }
    
    /**
     * Returns the shared row background scaled by the current level's factor, which is 0.95 at the
     * default level 2.
     */
    public Color getAlternationBackground() {
        return ColorUtils.scale(ColorConstants.ROW_BACKGROUND, UISettings.ALTERNATION_COLOR_MAP[this.m_rowBrightnessLevel]);
    }
    
    /**
     * The value of the assignment is passed on, so the field and the static switch change
     * together.
     */
    public void setAutoResizeColumns(final boolean autoResizeColumns) {
        TableAutoResize.setEnabled(this.m_autoResizeColumns = autoResizeColumns);
    }
    
    /**
     * ColumnTooltips.showTips is a static shared by all columns, so this switches tips everywhere
     * at once.
     */
    public void setColumnTips(final boolean columnTips) {
        ColumnTooltips.showTips = (this.m_columnTips = columnTips);
    }
    
    /**
     * Backed by a HashSet: adding an equal listener twice registers it once, and the order of
     * calls is unspecified.
     */
    public void addChangeListener(final ChangeListener listener) {
        this.m_listeners.add(listener);
    }

    /** Puts these settings into effect on the client's main window at once. */
    public void apply(final jclient.TradingClient tc) {
        // Only the always-on-top flag is pushed and the layout refreshed; when there is no main
        // window yet, the call does nothing.
        final jclient.MainWindow window = tc.getMainWindow();
        if (window != null) {
            window.setAlwaysOnTop(this.m_alwaysOnTop);
            window.refreshLayout();
        }
    }
    
    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeChangeListener(final ChangeListener listener) {
        this.m_listeners.remove(listener);
    }
    
    private void fireStateChanged() {
        final boolean runModeZero = BaseSettings.runMode == 0;
        // One ChangeEvent with this object as source is shared by all listeners, and in run mode 0
        // each registered listener is called. A listener that adds or removes listeners during the
        // call can make the HashSet iterator throw ConcurrentModificationException.
        final ChangeEvent event = new ChangeEvent(this);
        for (final ChangeListener listener : this.m_listeners) {
            listener.stateChanged(event);
            if (!runModeZero) {
                break;
            }
        }
    }
    
    static {
        // Five brightness rows against six alternation factors, so levels 0..4 are the ones valid
        // for both tables.
        BRIGHTEN_COLOR_MAP = new int[][] { { 0, 255 }, { 25, 260 }, { 47, 235 }, { 70, 245 }, { 80, 255 } };
        UISettings.ALTERNATION_COLOR_MAP = new float[] { 1.0f, 0.97f, 0.95f, 0.93f, 0.9f, 0.88f };
    }
}
