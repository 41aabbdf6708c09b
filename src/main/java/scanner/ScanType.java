/*
 * Describes one kind of market scan: a display name, a scan code that identifies it, and its
 * columns, settings, features and limits on instruments and locations. The predefined constants
 * are built through private constructors. Other instances start empty from the public no-arg
 * constructor and get their fields from setters or other code. Instrument types, features and the
 * location map are parsed from string fields on first use and cached in transient fields.
 * ScanTypeList filters these types and looks them up by code, instrument and location.
 */
package scanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.TradingClient;

import ji18n.Language;

import jutils.ValueUtils;

import trader.common.tag.TagLabels;

public class ScanType extends ScannerListItem
{
    public static final String CSCRN_CODE = "CSCRN";
    public static final String PMONITOR_CODE = "PMONITOR";
    public static final String EFP_CODE = "EFP";
    public static final String STK_CODE = "STK";
    private static final String OPT_CODE = "OPT";
    public static final String PMONITOR_CTT_CODE = "PMONITOR_CTT";
    public static final String PMONITOR_RFQ_CODE = "PMONITOR_RFQ";
    public static final String HIGH_SYNTH_CODE = "HIGH_SYNTH_BID_REV_NAT_YIELD";
    private static final String PCT_CODE = "PCT";
    private static final String NEWS_CODE = "NEWS";
    private static final String EVENTS_CODE = "EVENTS";
    
    /**
     * Single-code instrument sets captured by the constants below; the static block fills them
     * first because static initializers run in source order.
     */
    private static final Set stockInstruments = new HashSet();
    private static final Set efpInstruments = new HashSet();
    private static final Set optionInstruments = new HashSet();
    private static final Set cscrnInstruments = new HashSet();
    
    static {
        stockInstruments.add( STK_CODE);
        efpInstruments.add( EFP_CODE);
        optionInstruments.add( OPT_CODE);
        cscrnInstruments.add( CSCRN_CODE);
    }

    /**
     * DEFAULT, INVALID and NONE share the empty scan code, so isValid and hasScanCode are false
     * and isSameCode treats them as one, while equals also compares display names.
     */
    public static final ScanType DEFAULT = new ScanType( TagLabels.DEFAULT_SCAN.getText(), "");

    public static final ScanType INVALID = new ScanType( Language.get( "Invalid"), "");

    /** No scan type found (a sentinel compared by identity). */
    public static final ScanType NONE = new ScanType( Language.get( "None"), "");

    /**
     * Through acceptsInstrument this type takes "STK" or an empty instrument, but not "OPT".
     */
    public static final ScanType MARKET_STATISTICS = new ScanType( Language.get( "Market_statistics"),
                                                                   "MKT_STATS",
                                                                   stockInstruments);
    
    /**
     * Passes false for sorting, and its PORTFOLIO_ENHANCER code makes the constructor set absolute
     * columns.
     */
    public static final ScanType RELEVANT_EFPS = new ScanType( Language.get( "Relevant_EFPs"),
                                                               "PORTFOLIO_ENHANCER",
                                                               efpInstruments,
                                                               false);

    public static final ScanType PENNY_OPTION = new ScanType( Language.get( "Penny_Option"),
                                                              "NO_HMDS_QUERY",
                                                              optionInstruments);
                                                              
    public static final ScanType C_SCREEN = new ScanType( "C-Screen",
    													  CSCRN_CODE,
    													  cscrnInstruments);

    /**
     * With no instrument set and m_instruments null, getInstrumentTypes yields the empty
     * NO_INSTRUMENTS, so this type accepts every instrument.
     */
    public static final ScanType PMONITOR_CTT = new ScanType( PMONITOR_CTT_CODE,
    													      PMONITOR_CTT_CODE);

    public static final ScanType MOST_ACTIVE  = new ScanType( "Most Active",
    													      "MOST_ACTIVE");

    /** The scan type whose scans cover every instrument of a location. */
    public static final ScanType ANY_INSTRUMENT = MARKET_STATISTICS;

    public static final ScanType[] SPECIAL_TYPES = new ScanType[] { PENNY_OPTION, RELEVANT_EFPS};
    public static final ScanType[] PENNY_OPTION_TYPES = new ScanType[] { PENNY_OPTION};
    /**
     * filterTypes exempts members of this list from the delayed and approval checks; contains uses
     * equals, so display name and scan code must both match.
     */
    public static final List ALL_TYPES = new ArrayList( Arrays.asList( new ScanType[] {
            DEFAULT,
            INVALID,
            MARKET_STATISTICS,
            RELEVANT_EFPS,
            PENNY_OPTION,
            C_SCREEN,
        }));

    /**
     * isReuters is true only for the exact, case-sensitive text "yes".
     */
    private String m_reuters;
    private String m_displayName;
    private String m_scanCode;
    private String m_benchmarkName;
    private String m_projectionName;
    private String m_distanceName;
    private String m_instruments;
    private boolean m_absoluteColumns;
    private Columns m_columns;
    private MobileColumns m_mobileColumns;
    private String m_settings;
    /**
     * True unless a constructor turns it off, as RELEVANT_EFPS does.
     */
    private boolean m_supportsSorting = true;

    /**
     * <code>locationFilter</code> encodes a group of semi-colon separated
     * location flavor to location name filters.
     */
    private String m_locationFilter;
    /**
     * MAX_VALUE acts as no limit until a value is set.
     */
    private int m_respSizeLimit = Integer.MAX_VALUE;
    /**
     * Read through parseBoolean, so "yes" or "true" in any case, or "1", means delayed data is
     * available.
     */
    private String m_delayedAvail;
    private String m_feature;
    /**
     * Built once from m_feature by getFeatures; transient, so it is rebuilt on first use after
     * deserialization.
     */
    private transient List        m_features;
    /**
     * After deserialization this is rebuilt from m_instruments, not from the set given to the
     * constructor.
     */
    private transient Set         m_instrumentTypes;
    private transient Map         m_locationMap; //map of location flavors (keys) to Sets of location names (values)

    /** Same scan as the other type: equal scan codes. */
    public boolean matches( ScanType other)
    {
        // A null scan code matches nothing, not even another type whose code is also null.
        return other != null && m_scanCode != null && m_scanCode.equals( other.m_scanCode);
    }

    public String getScanCode()
    {
        return m_scanCode;
    }

    public String getBenchmarkName()
    {
        return m_benchmarkName;
    }

    public String getProjectionName()
    {
        return m_projectionName;
    }

    public String getDistanceName()
    {
        return m_distanceName;
    }

    public boolean isAbsoluteColumns()
    {
        return m_absoluteColumns;
    }

    public Columns getColumns()
    {
        return m_columns;
    }

    public MobileColumns getMobileColumns()
    {
        return m_mobileColumns;
    }

    public List getSettings()
    {
        // Builds a new list from the stored string on every call.
        return ValueUtils.toList( m_settings);
    }

    public boolean isSupportsSorting()
    {
        return m_supportsSorting;
    }
    
    public String getLocationFilter()
    {
        return m_locationFilter;
    }

    public boolean isDelayedAvailable()
    {
        return parseBoolean( m_delayedAvail);
    }

    public int getRespSizeLimit()
    {
        return m_respSizeLimit;
    }
    
    public boolean isPmonitorRfq() {
    	 return ScanType.PMONITOR_RFQ_CODE.equals( m_scanCode);
    }
    
    public boolean isPmonitorCtt() {
   	 return ScanType.PMONITOR_CTT_CODE.equals( m_scanCode);
   }

    /** A news scan: its features list NEWS. */
    public boolean isNewsScan()
    {
        return getFeatures().contains( NEWS_CODE);
    }

    /** An event scan: its features list EVENTS. */
    public boolean isEventScan()
    {
        return getFeatures().contains( EVENTS_CODE);
    }

    /** A type with a name and a scan code, so a page can be titled with it. */
    public boolean isDisplayable()
    {
        // Needs both a non-empty scan code and a non-empty display name.
        return hasScanCode() && ValueUtils.isNotEmpty( m_displayName);
    }

    public boolean supportsPct()
    {
        return getFeatures().contains( PCT_CODE);
    }

    /** Setter for m_scanCode field.
    * @param scanCode field to set
    */
    public void setScanCode( String scanCode)
    {
        m_scanCode = scanCode;
    }

    /** Setter for m_columns field.
    * @param columns field to set
    */
    public void setColumns( Columns columns)
    {
        m_columns = columns;
    }
    
    /**
     * Starts with null strings, sorting on and no response size limit.
     */
    public ScanType()
    {
    }

    private ScanType( String displayName, String scanCode)
    {
        this( displayName, scanCode, null);
    }

    private ScanType( String displayName, String scanCode, Set instrumentTypes)
    {
        this( displayName, scanCode, instrumentTypes, true);
    }

    private ScanType( String displayName, String scanCode, Set instrumentTypes, boolean supportsSorting)
    {
        m_displayName = displayName;
        m_scanCode = scanCode;
        m_instrumentTypes = instrumentTypes;
        m_supportsSorting = supportsSorting;

        // Absolute columns follow from this scan code only when a private constructor runs;
        // instances from the no-arg constructor never pass here.
        if ( "PORTFOLIO_ENHANCER".equals( scanCode)) {
            m_absoluteColumns = true;
        }
    }

    private List getFeatures()
    {
        // Parsed once; m_feature changes after the first call are not seen.
        if ( m_features == null) {
            m_features = new ArrayList();
            m_features.addAll( ValueUtils.toList( m_feature));
        }
        return m_features;
    }

    /** A scan type can be requested once it has a scan code. */
    public boolean isValid()
    {
        return ValueUtils.isNotEmpty( m_scanCode);
    }

    public boolean isReuters()
    {
        return ValueUtils.areEqual( "yes", m_reuters);
    }

    @Override
    public boolean equals( Object o)
    {
        if ( o == this )
        {
            return true;
        }
        if ( o == null)
        {
            return false;
        }
        if ( o instanceof ScanType)
        {
            ScanType that = ( ScanType) o;
            // Display name and scan code must both match; instrument types, features and limits
            // are ignored.
            boolean isEqual =  ValueUtils.areEqual( this.m_displayName, that.m_displayName);
            isEqual = isEqual && ValueUtils.areEqual( this.getScanCode(), that.getScanCode());
            return isEqual;
        }

        return false;
    }

    @Override
    public String toString()
    {
        return m_displayName;
    }

    public boolean hasScanCode()
    {
        return ValueUtils.isNotEmpty( m_scanCode);
    }

    public boolean acceptsInstrument( String instrument)
    {
        // RELEVANT_EFPS is refused for an unapproved client before the instrument is checked at
        // all.
        boolean excludeForUnapproved
            = RELEVANT_EFPS.isSameCode( this)
            && TradingClient.instance().isUnapproved();
        if ( excludeForUnapproved) return false;
        // Example: MARKET_STATISTICS accepts "" and "STK" and refuses "OPT", while a type with no
        // instrument types accepts everything.
        if ( ValueUtils.isEmpty( instrument)) return true;
        if ( getInstrumentTypes().isEmpty()) return true;
        return getInstrumentTypes().contains( instrument);
    }
    
    public Map getLocationMap() {
        // Built once; if the filter is empty the cached map stays empty.
        if ( m_locationMap == null) {
            m_locationMap = new HashMap();
            if ( ValueUtils.isNotEmpty( m_locationFilter)) {
				// Example: "A:x,y;B:z" gives A mapped to {x, y} and B to {z}. Each entry needs a
				// colon, because indexOf returns -1 without one and substring(0, -1) throws. A
				// repeated flavor replaces the earlier one.
				for (StringTokenizer entryTokens = new StringTokenizer(m_locationFilter, ";"); entryTokens
						.hasMoreTokens();) {
					String entry = entryTokens.nextToken();
					String locationFlavor = entry.substring(0, entry
							.indexOf(":"));
					Set names = new HashSet();
					for (StringTokenizer nameTokens = new StringTokenizer(entry
							.substring(entry.indexOf(":") + 1), ","); nameTokens
							.hasMoreTokens();) {
						names.add(nameTokens.nextToken());
					}
					m_locationMap.put(locationFlavor, names);
				}
			}
        }
        return m_locationMap;
    }

    public Set getInstrumentTypes()
    {
        if ( m_instrumentTypes == null)
        {
            // NO_INSTRUMENTS is a shared set and is returned as is, not copied.
            m_instrumentTypes = m_instruments == null ? NO_INSTRUMENTS
                                                      : parseList( m_instruments);
        }
        return m_instrumentTypes;
    }

    public boolean isSameCode( ScanType other)
    {
        // The other type is passed first, so a null code on it gives false even when this type has
        // a code.
        return codesMatch( other, this);
    }

    /**
     * Null on either side gives false, as does a null code on st1.
     */
    private static boolean codesMatch( ScanType st1, ScanType st2)
    {
        if ( st1 == null || st2 == null) return false;
        return st1.getScanCode() != null && st1.getScanCode().equals( st2.getScanCode());
    }
}
