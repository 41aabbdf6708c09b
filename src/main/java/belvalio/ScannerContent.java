/*
 * Holds the configuration of one market scanner page: instrument, scan type, location, statistics
 * exchange, settings, filter and layout. open and openTab build a MarketScannerPanel over this
 * object, and update pulls the panel's edited content back through copyFrom, but only when the
 * panel reports a change. The many is… methods classify the scan from the current scan type and
 * instrument, and apply uses some of them to choose a scan type that fits the instrument. Fields
 * marked transient are skipped by Java serialization, so they hold only run-time state.
 */
package belvalio;

import jclient.TradingClient;

import jcolumn.Layout;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.Instrument;
import scanner.MarketScannerPanel;
import scanner.ScanConfig;
import scanner.ScanType;
import scanner.ScannerType;
import scanner.SettingValueList;

import trader.common.tag.TagLabels;
import trader.tab.TabContext;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

public class ScannerContent extends AbstractContent implements ScanConfig, Cloneable
{
	/**
	 * Marks that no row count was given; reset and isEmpty use the same value -1 as a literal.
	 */
	private static final int NO_ROW_LIMIT_SPECIFIED = -1;
	private static final String DEFAULT_MKT_STAT_EXCH = "ALL";

	private transient int m_numberOfRows = NO_ROW_LIMIT_SPECIFIED;
	private transient boolean m_fromAPI = false;
	private Instrument m_instrument;
	private ScanType m_parameter;
	/**
	 * Set true by every setScanType call, but apply overwrites it when it finishes, so after apply
	 * it reflects whether the scan type was DEFAULT when apply started.
	 */
	private boolean m_transferableParameter = true;
	/**
	 * Returned as the code, the location code, and compared in equals.
	 */
	private transient String m_locationDisplayText;
	/**
	 * Returned as the description and location path; equals does not compare it.
	 */
	private String m_locationText;
	/**
	 * While null, getLabel reports "ALL".
	 */
	private String m_statsExchText;
	private transient int m_locationContractID = -1;

	private SettingValueList m_settingList;
	private Layout m_layout;
	private AdvancedFilter m_filter = new AdvancedFilter();
	private int m_maxItems = -1;
	private transient boolean m_suspended;
	private transient String m_subscriptionCode;

	@Override
	public String getName()
	{
		return TagLabels.MARKET_SCANNER.text();
	}


	public int getNumberOfRows()
	{
		return m_numberOfRows;
	}

	public boolean isFromAPI()
	{
		return m_fromAPI;
	}

	public Instrument getInstrument()
	{
		return m_instrument;
	}

	public ScanType getScanType()
	{
		return m_parameter;
	}

	/** An RFQ monitor scan. */
	public boolean isRfqScan()
	{
		return m_parameter != null && m_parameter.isPmonitorRfq();
	}

	/** A CTT monitor scan. */
	public boolean isCttScan()
	{
		return m_parameter != null && m_parameter.isPmonitorCtt();
	}

	/** A market statistics scan. */
	public boolean isMarketStatsScan()
	{
		return ScanType.MARKET_STATISTICS.equals( m_parameter);
	}

	/** A C-Screen scan. */
	public boolean isCScreenScan()
	{
		return ScanType.C_SCREEN.equals( m_parameter);
	}

	/** A portfolio monitor scan. */
	public boolean isPmScan()
	{
		return m_parameter != null && ScanType.PMONITOR_CODE.equals( m_parameter.getScanCode());
	}

	/** Nothing chosen yet (see isEmpty). */
	public boolean isBlank()
	{
		return isEmpty();
	}

	/** While suspended, a refresh leaves the scan as it is. */
	public boolean isSuspended()
	{
		return m_suspended;
	}

	/** The market scanner page shows the feature buttons of its scans. */
	public boolean showsFeatureButtons()
	{
		return getType() == ScannerType.MARKET_SCANNER;
	}

	/** The location code (the same value as getCode). */
	public String getLocationCode()
	{
		return getCode();
	}

	public void setLocationCode( String code)
	{
		setCode( code);
	}

	/** The location path in the location tree (the same value as getDescription). */
	public String getLocationPath()
	{
		return getDescription();
	}

	public void setLocationPath( String path)
	{
		setDescription( path);
	}

	/** The location code the subscription is made with. */
	public void setSubscriptionCode( String code)
	{
		m_subscriptionCode = code;
	}

	public String getDescription()
	{
		return m_locationText;
	}

	public String getCode()
	{
		return m_locationDisplayText;
	}

	/**
	 * A null label and "ALL" look alike here, so equals treats them as the same, and copyFrom
	 * stores "ALL" where the source had null.
	 */
	public String getLabel()
	{
		return m_statsExchText != null ? m_statsExchText : DEFAULT_MKT_STAT_EXCH;
	}

	public SettingValueList getSettings()
	{
		return m_settingList;
	}

	public Layout getLayout()
	{
		return m_layout;
	}

	public AdvancedFilter getAdvancedFilter()
	{
		return m_filter;
	}

	/** The filter of the scan, made empty on first use. */
	public AdvancedFilter getFilter()
	{
		if (m_filter == null)
			m_filter = new AdvancedFilter();
		return m_filter;
	}

	@Override
	public ScannerType getType()
	{
		return ScannerType.MARKET_SCANNER;
	}

	@Override
	public int getMaxItems()
	{
		return m_maxItems;
	}

	@Override
	public int getLocationContractID()
	{
		return m_locationContractID;
	}

	/**
	 * The name is fixed by getName, so a name set from outside is dropped.
	 */
	public void setName( String name)
	{
		// ignore
	}

	public ScannerContent()
	{
	}

	public void setNumberOfRows( int rows)
	{
		m_numberOfRows = rows;
	}

	public void setFromAPI( boolean fromAPI)
	{
		m_fromAPI = fromAPI;
	}

	public void setInstrument( Instrument instrument)
	{
		m_instrument = instrument;
	}

	public void setScanType( ScanType parameter)
	{
		m_parameter = parameter;
		m_transferableParameter = true;
	}

	public void setLabel( String statsExchange)
	{
		m_statsExchText = statsExchange;
	}

	public void setLayout( Layout layout)
	{
		m_layout = layout;
	}

	public void setAdvancedFilter( AdvancedFilter filter)
	{
		m_filter = filter;
	}

	public void setDescription( String location)
	{
		m_locationText = location;
	}

	public void setSettings( SettingValueList list)
	{
		m_settingList = list;
	}

	public void setCode( String location)
	{
		m_locationDisplayText = location;
	}

	@Override
	public void setMaxItems( int maxItems)
	{
		m_maxItems = maxItems;
	}

	@Override
	public void setLocationContractID( int locationContractID)
	{
		m_locationContractID = locationContractID;
	}

	/**
	 * This and the next two checks compare only the scan code, unlike the equals checks used by
	 * isMarketStatsScan and isLocked.
	 */
	public boolean matchesPrimaryParameter() {
		return ScanType.MARKET_STATISTICS.isSameCode( m_parameter);
	}

	public boolean isVisible() {
		return ScanType.PENNY_OPTION.isSameCode( m_parameter);
	}

	public boolean matchesTertiaryParameter()
	{
		return ScanType.RELEVANT_EFPS.isSameCode( m_parameter);
	}

	/**
	 * True only for the US options instrument, which apply pairs with the penny option scan type.
	 */
	public boolean isSelected() {
		return m_instrument == null ? false : Instrument.US_OPTIONS.equals( m_instrument);
	}

	public boolean isInstrumentEligible() {
		return m_instrument == null ? false : m_instrument.isCScreen();
	}

	/**
	 * Reads as: a portfolio monitor instrument whose scan type is neither RFQ nor CTT; a null
	 * instrument gives false.
	 */
	public boolean isExcludedInstrument() {
		return m_instrument == null ? false : m_instrument.isPMonitor()
				&& !(isReady() || isActive());
	}

	public boolean isReady() {
		return m_parameter == null ? false : m_parameter.isPmonitorRfq();
	}

	public boolean isActive() {
		return m_parameter == null ? false : m_parameter.isPmonitorCtt();
	}

	public boolean isPMonitorInstrument() {
		return m_instrument == null ? false : m_instrument.isPMonitor();
	}

	/** A portfolio monitor scan: its results go to the portfolio view; RFQ and CTT scans fill the table. */
	public boolean isPortfolioScan() {
		return isExcludedInstrument();
	}

	public boolean isLocked() {
		return ScanType.DEFAULT.equals( m_parameter);
	}

	/**
	 * Same answer as isRfqScan() || isCttScan().
	 */
	public boolean isPMonitorParameter()
	{
		return isReady() ? true : isActive();
	}

	public boolean isParameterOrDefault()
	{
		return isVisible() ? true : isLocked();
	}

	@Override
	public void open( TradingClient client, TabContext context)
	{
		// The layout is initialised with the client before the panel that uses it is built.
		if (m_layout != null) {
			m_layout.init( client);
		}
		
		context.addTab( new MarketScannerPanel( this, true), TabPlacement.DEFAULT);
	}

	/** The scanner page opens as a tab of the main window. */
	@Override
	public void openTab( TradingClient client, boolean select, TabPlacement placement)
	{
		// The select flag is not used; the page is registered with the tab manager before it is
		// added to the main window.
		MarketScannerPanel page = new MarketScannerPanel( this, true);
		client.getTabManager().addTab( page);
		client.getMainWindow().addTab( page, placement);
	}

	@Override
	public void update( TabEvent context)
	{
		// Events from any other source, and panels without changes, leave this content as it is.
		if (!(context instanceof MarketScannerPanel)) {
			return;
		}
		MarketScannerPanel scannerPanel = (MarketScannerPanel) context;

		if (!scannerPanel.isChanged()) {
			return;
		}
		copyFrom( scannerPanel.getContent());
		// Runs after copyFrom so the panel's current layout replaces the one copied from its
		// content.
		setLayout( scannerPanel.getLayout());
	}

	@Override
	public void reset()
	{
		// Code, maximum items and location contract ID are left as they are, and the filter is
		// cleared in place rather than replaced.
		m_numberOfRows = -1;
		m_fromAPI = false;
		m_instrument = null;
		m_parameter = null;
		m_locationText = null;
		m_statsExchText = null;
		m_settingList = null;
		
		if( m_filter != null)
			m_filter.clear();
	
		m_layout = null;
	}

	@Override
	public boolean isEmpty()
	{
		// Code, maximum items, layout and location contract ID are not checked, so content with
		// only those set still counts as empty.
		return m_instrument == null && m_parameter == null && m_locationText == null && m_statsExchText == null
			&& m_numberOfRows == -1 && !m_fromAPI && m_settingList == null
			&& (m_filter == null || m_filter.isEmpty());
	}

	@Override
	public boolean equals( Object o)
	{
	    if( !(o instanceof ScannerContent) )
	        return false;
		
	    ScannerContent r = (ScannerContent) o;

	    return Log.areEqual( r.m_instrument, m_instrument) &&
	    Log.areEqual( r.m_parameter, m_parameter) &&
	    Log.areEqual( r.m_locationDisplayText, m_locationDisplayText) &&
	    Log.areEqual( r.getLabel(), getLabel()) &&
	    r.m_numberOfRows == m_numberOfRows &&
	    r.m_fromAPI == m_fromAPI &&
	    Log.areEqual( r.m_settingList, m_settingList) &&
	    Log.areEqual( r.m_filter, m_filter) &&
	    r.m_maxItems == m_maxItems;
	}

	private void copyFrom( ScannerContent config)
	{
		m_instrument = config.m_instrument;
		m_parameter = config.m_parameter;
		m_statsExchText = config.getLabel();
		m_locationText = config.m_locationText;
		m_numberOfRows = config.m_numberOfRows;
		m_fromAPI = config.m_fromAPI;
		m_settingList = config.getSettings();
		
		// The filter gets its own copy, while settings and layout are shared with the source by
		// reference.
		m_filter = config.m_filter != null ? config.m_filter.copyAsAdvancedFilter() : null;

		m_layout = config.m_layout;
		m_locationDisplayText = config.m_locationDisplayText;
		m_maxItems = config.m_maxItems;
	}

	/**
	 * Returns a bean copy of the object.
	 */
	@Override
	public Object clone()
	{
		try
		{
			// super.clone copies fields shallowly; settings and filter are then swapped for
			// copies, while instrument, scan type and layout stay shared.
			ScannerContent copy = (ScannerContent) super.clone();
			if( getSettings() != null )
			{ 
			    copy.setSettings( (SettingValueList) getSettings().clone()); 
			} 

			if( getAdvancedFilter() != null)
				copy.setAdvancedFilter( getAdvancedFilter().copyAsAdvancedFilter());

			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			Log.error( e.getMessage());
		}

		// Reached only after logging a failed clone, so callers can get null.
		return null;
	}

	/**
	 * Picks the scan type that fits the current instrument.
	 */
	@Override
	public void apply()
	{
		// Together these leave savedTransferable as the negation of isLocked(), which is false
		// only when the scan type was DEFAULT on entry.
		boolean isLocked = isLocked();

		isLocked = !isLocked;

		boolean savedTransferable = isLocked;

		// Worked cases: the statistics instrument always gets MARKET_STATISTICS; US options get
		// PENNY_OPTION unless the type already has that code; any other instrument with the flag
		// set turns a penny option or market statistics type into INVALID and keeps other types;
		// with the flag cleared the type becomes DEFAULT.
		if( Instrument.MARKET_STATISTICS_INSTRUMENT.equals( getInstrument()))
			setScanType( ScanType.MARKET_STATISTICS);
		else if( isSelected())
		{
			if( !isVisible())
				setScanType( ScanType.PENNY_OPTION);
		}
		else if( m_transferableParameter)
		{
			if( isVisible())
			{
				setScanType( ScanType.INVALID);
			}
			else if( ScanType.MARKET_STATISTICS.equals( getScanType()))
			{
				setScanType( ScanType.INVALID);
			}
		}
		else
			setScanType( ScanType.DEFAULT);

		// Undoes the true that each setScanType call above left in the flag. For example, a
		// DEFAULT type on entry leaves the flag false, so the next apply on a non-options
		// instrument sets DEFAULT again.
		m_transferableParameter = savedTransferable;
	}
}
