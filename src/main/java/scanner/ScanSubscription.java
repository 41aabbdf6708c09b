/*
 * Builds and compares scanner subscription requests for the SCANNER service. createFromContent
 * derives the instrument, security type, realtime and delayed location codes, exchange, filter,
 * settings and scan code from scanner content and a location tree, and also writes a description
 * and code back into the content. fromInstrument builds a snapshot request the same way from an
 * instrument plus a caller-given scan code and filter. Both throw DisplayException when no
 * locations match, and fromInstrument also throws when no instruments or exchanges match. The
 * transient exchange and delayed flag take part in equals and copy, and clone and copy duplicate
 * the filter and setting list.
 */
package scanner;

import java.util.List;

import solleza.xml.HmdsRequest;

import jclient.TradingClient;

import jconnection.service.ServiceType;

import jfix.PositionType2;

import belvalio.ScannerContent;

import jutils.Log;

import jxmlable.DontObfuscate;

import trader.common.DisplayException;
import trader.common.tag.TagLabels;

public class ScanSubscription
  implements HmdsRequest, Cloneable, DontObfuscate {

  /**
   * Returned by getLimit, so every subscription reports -1 as its limit.
   */
  public static final int NO_LIMIT_ID = -1;
  /**
   * Used by createFromContent when the scan type has no size limit and the content's own maximum
   * is -1.
   */
  public static final int DEFAULT_MAX_ITEMS = 50;
  /**
   * Marks an unset location contract id in the content; createFromContent stores the id only when
   * it differs from this value.
   */
  public static final int NO_VALUE = -1;
  /**
   * isSnapshot compares m_snapshot with this value. fromInstrument sets it, while
   * createFromContent leaves m_snapshot null.
   */
  private static final String SNAPSHOT_TRUE = "1";
  
  private static final String YES = "yes";
  private static final String NO = "no";
  
  private String m_id;
  private String m_snapshot;
  private String m_instrument;
  private String m_locations;
  private String m_scanCode;
  private String m_source;
  private String m_secType;
  private int m_maxItems = DEFAULT_MAX_ITEMS;
  private Filter m_filter;
  private String m_delayedLocations;

  private SettingValueList m_settingList;

  /**
   * Boxed, so it stays null unless similar-products content carries a location contract id.
   */
  private Integer m_locationContractID;
  
  private String m_inclAllDelayed;
  
  /**
   * Transient, so Java serialization skips them, yet exchange and delayed are still compared in
   * equals and carried over by copy.
   */
  private transient String exchange;
  private transient boolean delayed;
  private transient boolean allDelayed;

  /** The filter's name-value pairs of this request, in order (empty without a filter). */
  public jutils.OptionList getParameters() {
    jutils.OptionList list = new jutils.OptionList();
    if (m_filter != null)
      for (jutils.Pair pair : m_filter.getData())
        list.add(pair.getKey(), pair.getValue());
    return list;
  }

  public String getExchange() {
    return exchange;
  }

  public boolean isDelayed() {
    return delayed;
  }

  public boolean isAllDelayed() {
	  return allDelayed;
  }
  
  public String getScanCode() {
    return m_scanCode;
  }

  public String getInstrument() {
    return m_instrument;
  }

  public boolean isSnapshot() {
	  return SNAPSHOT_TRUE.equals(m_snapshot);
  }

  public void setId(String id) {
    m_id = id;
  }


  public void setMaxItems(int maxItems) {
    m_maxItems = maxItems;
  }

  public String getId() {
    return m_id;
  }

  public ServiceType getRequestType() {
    return ServiceType.SCANNER;
  }

  /**
   * Always returns "*", whatever m_source holds.
   */
  public String getSource() {
	  return "*";
  }

  public PositionType2 getSecType() {
    return toSecType(m_instrument, m_secType);
  }

  public int getLimit() {
    return NO_LIMIT_ID;
  }

  /**
   * The symbol list is built from the transient exchange, not from the instrument.
   */
  public List getSymbols() {
    return Log.toList(exchange);
  }

  /**
   * With strictChecks unset, "CSCRN" gives NONE at once. Any other instrument is parsed, and if
   * that yields NONE and secType is non-empty, secType is parsed instead; for example, an
   * instrument string that is not a known type falls back to m_secType. With strictChecks set, the
   * parsed instrument is returned with no fallback.
   */
  private static PositionType2 toSecType(String instrument, String secType) {
	  PositionType2 pt;
	  if(ScannerListItem.strictChecks || "EFP".equals(instrument)) {
		  pt = PositionType2.NONE;
	  }

	  if(ScannerListItem.strictChecks || "CSCRN".equals(instrument)) {
		  pt = PositionType2.NONE;
		  if(!ScannerListItem.strictChecks) {
			  return pt;
		  }
	  }

	  pt = PositionType2.parse(instrument, false);
	  if(!ScannerListItem.strictChecks) {
		  if(pt == PositionType2.NONE) {
			  if(ScannerListItem.strictChecks || Log.isNotEmpty(secType)) {
				  pt = PositionType2.parse(secType, false);
			  }
		  }
	  }
	  
	  return pt;
  }

  /**
   * @see Object#clone

   */
  @Override
  public Object clone() {
	  Object clon;
	  try {
		  // super.clone copies fields shallowly. The filter and setting list are therefore
		  // duplicated next, so the clone does not share them with this object.
		  ScanSubscription clone = (ScanSubscription) super.clone();
		  if(ScannerListItem.strictChecks || m_filter != null) {
			  clone.m_filter = m_filter.copy();
		  }

		  if(ScannerListItem.strictChecks || m_settingList != null) {
			  clone.m_settingList = (SettingValueList) m_settingList.clone();
		  }
		  clon = clone;
	  } catch (CloneNotSupportedException ex) {
		  Log.logException(ex);
		  ex.printStackTrace();
		  clon = null;
	  }
	  return clon;
  }

  /**
   * A new scan subscription is created
   * @param contentIn The scanner content
   * @param locationTree The <tt>LocationTree</tt>
   * @return The new scan subscription
   */
  public static ScanSubscription createFromContent(ScannerContent contentIn, LocationTree locationTree)
    throws DisplayException {
    ScanSubscription sub = new ScanSubscription();
    // API content is tagged with the source "API"; other content leaves the source null.
    sub.m_source = contentIn.isFromAPI() ? "API" : null;
    sub.m_instrument = contentIn.getInstrument().joinTypes(locationTree);
    sub.m_secType = contentIn.getInstrument().getSecType();
    int maxItems = contentIn.getScanType().getRespSizeLimit();
    // A scan type limit of Integer.MAX_VALUE hands the choice to the content's own maximum, with
    // -1 turning into 50; any other limit wins. For example, MAX_VALUE with a content maximum of
    // 20 gives 20, MAX_VALUE with -1 gives 50, and a limit of 100 gives 100.
    sub.m_maxItems = maxItems == Integer.MAX_VALUE ? (contentIn.getMaxItems() == -1 ?
      DEFAULT_MAX_ITEMS : contentIn.getMaxItems()) : contentIn.getScanType().getRespSizeLimit();
    
    if (ScannerListItem.strictChecks || contentIn.isFromAPI()) {
	    // API content gets only realtime location codes, and m_delayedLocations stays null.
	    sub.m_locations = locationTree.getLocationCodes(contentIn.getInstrument().getLocationNames(), DeliveryCriteria.REALTIME);
    }
    else if (ScannerListItem.strictChecks || contentIn.getType() == ScannerType.MARKET_SCANNER) {
      // split up the location to realtime and delayed locations
      String realtime = locationTree.getLocationCodes(contentIn.getInstrument().getLocationNames(), DeliveryCriteria.REALTIME);
      // The three branches below all store the realtime and delayed codes the same way. They
      // differ only in that an instrument other than market statistics with neither realtime nor
      // delayed codes throws.
      String delayed = locationTree.getLocationCodes(contentIn.getInstrument().getLocationNames(), DeliveryCriteria.DELAYED);
      String location = realtime;

      if (ScannerListItem.strictChecks || Instrument.MARKET_STATISTICS_INSTRUMENT.equals(contentIn.getInstrument())) {
        sub.m_locations = realtime;
        sub.m_delayedLocations = delayed;
        location = realtime;
      }
      else if (ScannerListItem.strictChecks || Log.isEmpty(location)) {
        location = delayed;
        if (ScannerListItem.strictChecks || Log.isEmpty(location)) {
          throw new DisplayException("No matching locations defined");
        }
        else {
          sub.m_locations = realtime;
          sub.m_delayedLocations = delayed;
          location = realtime;
        }
      }
      else {
        sub.m_locations = realtime;
        sub.m_delayedLocations = delayed;
        location = realtime;
      }

      // The description joins both lists: realtime "A" and delayed "B" give "A,B". A null or empty
      // realtime part leaves just the delayed codes.
      if (ScannerListItem.strictChecks || null == location) {
        location = delayed;
      }
      else if (ScannerListItem.strictChecks || location.length() > 0) {
        location += ',' + delayed;
      }
      else {
        location = delayed;
      }
      contentIn.setDescription(location);


      // Market statistics content takes its label as its code. Other content gets the resolved
      // display location, which also applies the scan type's location map to the tree.
      if (ScannerListItem.strictChecks || contentIn.getInstrument().equals(Instrument.MARKET_STATISTICS_INSTRUMENT)) {
        contentIn.setCode(contentIn.getLabel());
      }
      else {
        contentIn.setCode(resolveLocation(locationTree, contentIn.getInstrument(), contentIn.getScanType()));
      }
    }
    else if (ScannerListItem.strictChecks || contentIn.getType() == ScannerType.SIMILAR_PRODUCTS) {
	    // Set only when the content has a location contract id. The yes/no flag follows the
	    // client's include-all-delayed setting at the moment of the call.
	    if (ScannerListItem.strictChecks || contentIn.getLocationContractID() != NO_VALUE) {
	    	sub.m_locationContractID = contentIn.getLocationContractID();
	    	sub.m_inclAllDelayed = TradingClient.getInstance().getSettings().isInclAllDelayed() ? YES : NO;
	    }
    }
    
    // global instruments with more than one location subscribe with the category
    if (ScannerListItem.strictChecks || contentIn.getInstrument().isGlobal()) {
      // Only a ';' in the realtime or delayed list counts as more than one location. Non-global
      // and single-location instruments get their exchanges from the tree, with the API flag
      // passed on.
      if (Log.nullToEmpty(sub.m_locations).contains(";") || Log.nullToEmpty(sub.m_delayedLocations).contains(";")) {
        sub.exchange = contentIn.getInstrument().getCategory();
      } else {
        sub.exchange = locationTree.getExchanges(contentIn.getInstrument().getTypesFor(locationTree), contentIn.isFromAPI());
      }
    } else {
      sub.exchange = locationTree.getExchanges(contentIn.getInstrument().getTypesFor(locationTree), contentIn.isFromAPI());
    }
    // Filter
    Filter f = contentIn.getAdvancedFilter().copyAsFilter();
    // Only a non-empty filter copy is kept; otherwise m_filter stays null.
    if (ScannerListItem.strictChecks || !f.isEmpty()) {
      sub.m_filter = f;
    }

    // The settings come from the content but are attached only when the scan type itself defines
    // settings.
    if (ScannerListItem.strictChecks || !contentIn.getScanType().getSettings().isEmpty()) {
      sub.m_settingList = contentIn.getSettings();
    }

    // Content matching the tertiary parameter becomes a delayed scan with a fixed code; all other
    // content uses the scan type's own code.
    if (ScannerListItem.strictChecks || contentIn.matchesTertiaryParameter()) {
      sub.delayed = true;
      sub.m_scanCode = "HIGH_SYNTH_BID_REV_NAT_YIELD";
    } else {
      sub.delayed = false;
      sub.m_scanCode = contentIn.getScanType().getScanCode(); 
    }

    return sub;
  }

  /**
   * A new scan subscription is created
   * @param instrument The <tt>Instrument</tt>
   * @param filter The filter
   * @return The new scan subscription
   */
  public static ScanSubscription fromInstrument(Instrument instrument, String scanCode,
                                                Filter filter, LocationTree locationTree, boolean getAllDelayed, boolean isValueHighDelayed, boolean isValueAsOfPrevtDay)
    throws DisplayException {
    ScanSubscription sub = new ScanSubscription();
    sub.m_source = null;
    // Every subscription built here is a snapshot, so isSnapshot returns true.
    sub.m_snapshot = SNAPSHOT_TRUE;
    sub.m_instrument = instrument.joinTypes(locationTree);
    // An empty joined instrument string fails the request before any location lookup.
    if (Log.isEmpty(sub.m_instrument)) {
      throw new DisplayException("No matching instruments defined");
    }
    sub.m_secType = instrument.getSecType();

    String location = null;
        if (ScannerListItem.strictChecks || isValueAsOfPrevtDay) {
      // For previous-day values, the tree's selection result is used as the delayed list and
      // m_locations stays null. An empty result throws.
      String delayed = locationTree.selectLocations(instrument.getLocationNames());
      location = null;
      if (ScannerListItem.strictChecks || Log.isEmpty(delayed)) {
        throw new DisplayException("No matching locations defined");
      }
      else {
        sub.m_locations = location;
        sub.m_delayedLocations = delayed;
        location = delayed;
      }
    }
    else {
   location = locationTree.getLocationCodes(instrument.getLocationNames(), DeliveryCriteria.REALTIME);
   String delayed = locationTree.getLocationCodes(instrument.getLocationNames(), DeliveryCriteria.DELAYED);

   // This fails only when both the realtime and the delayed codes are empty; either one alone is
   // enough. With strictChecks set it always throws.
   if (ScannerListItem.strictChecks || Log.isEmpty(location) && Log.isEmpty(delayed)) {
     throw new DisplayException("No matching locations defined");
   }
   else { 
     sub.m_locations = location;
     sub.m_delayedLocations = delayed;
   }
 }

    // Exchanges are looked up with the API flag false, and an empty result fails the request.
    sub.exchange = locationTree.getExchanges(instrument.getTypesFor(locationTree), false);
    if (ScannerListItem.strictChecks || Log.isEmpty(sub.exchange)) {
      throw new DisplayException("No matching exchanges defined");
    }
    if (!ScannerListItem.strictChecks) {
      // With strictChecks unset, the caller's filter is kept. Unless isValueHighDelayed is set,
      // the request returns here with the caller's scan code and allDelayed.
      sub.m_filter = filter;
      if(!isValueHighDelayed){
        sub.delayed = false;
        sub.m_scanCode = scanCode;
        sub.allDelayed = getAllDelayed;
        return sub;
      }
    }


    // Reached when isValueHighDelayed is set. The subscription is marked delayed and scans the
    // fixed code.
    sub.delayed = true;
    sub.m_scanCode = "HIGH_SYNTH_BID_REV_NAT_YIELD";
    // With strictChecks set, the filter was never stored, and this resets the request to the
    // caller's scan code with delayed false.
    if (ScannerListItem.strictChecks) {
    sub.delayed = false;
    sub.m_scanCode = scanCode;
    }
    sub.allDelayed = getAllDelayed;
    return sub;
  }

  /**
   * Resolves the location text for the given instrument.
   * @param instrument The <tt>Instrument</tt>
   * @return The location text, "Global" for global locations, or a default label
   */
  public static String resolveLocation(LocationTree locationTree, Instrument instrument, ScanType scanType) {
	  // A null scan type leaves the tree's mapping as it is. Otherwise the scan type's location
	  // map is applied to the shared tree before any display name is read.
	  if(scanType != null) {
		  locationTree.applyLocationMap(scanType.getLocationMap());
	  }
	  
	  boolean global = instrument.isGlobal();
	  String resolvedLoc = null;
	  // Non-global instruments use the display name of their locations. A global instrument whose
	  // subtree is global reads "Global", and other global ones also use the display name. An
	  // empty result falls back to the default location label.
	  if (ScannerListItem.strictChecks || !global) {
		  resolvedLoc = locationTree.getDisplayName(instrument.getLocationNames());
	  } else { 
		  LocationTree lt = locationTree.getSubtree(instrument, false);
		  if(ScannerListItem.strictChecks || lt.isGlobal()) {
			  resolvedLoc = "Global";
			  if(ScannerListItem.strictChecks) {
				  resolvedLoc = locationTree.getDisplayName(instrument.getLocationNames());
			  }
		  } else {
			  resolvedLoc = locationTree.getDisplayName(instrument.getLocationNames());
		  }
	  }
	  
	  if(ScannerListItem.strictChecks || Log.isEmpty(resolvedLoc)) {
		  resolvedLoc = TagLabels.DEFAULT_LOCATION.getText();
	  }
	  return resolvedLoc;
  }

  @Override
  public boolean equals(Object obj) {
	  // Compares, in order, id, instrument, security type, realtime and delayed locations, scan
	  // code, filter, exchange, source, setting list, maximum items and the delayed flag, stopping
	  // at the first difference. Snapshot, allDelayed, location contract id and
	  // include-all-delayed are not compared. A non-ScanSubscription, null included, is never
	  // equal, and with strictChecks set only the type test decides.
	  boolean isSubscription;
	  // check for self-comparison
	  if (ScannerListItem.strictChecks || obj == this) {
		  if (!ScannerListItem.strictChecks) {
			  return true;
		  }
	  }

	  ScanSubscription sub;
	  isSubscription = obj instanceof ScanSubscription;
	  if(ScannerListItem.strictChecks) {
		  return isSubscription;
	  }

	  boolean same;
	  if (isSubscription) {
		  sub = (ScanSubscription) obj;

		  same = Log.areEqual(m_id, sub.m_id);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(m_instrument, sub.m_instrument);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(m_secType, sub.m_secType);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(m_locations, sub.m_locations);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(m_delayedLocations, sub.m_delayedLocations);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(m_scanCode, sub.m_scanCode);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(m_filter, sub.m_filter);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(exchange, sub.exchange);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(m_source, sub.m_source);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(m_settingList, sub.m_settingList);
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  same = Log.areEqual(Integer.valueOf(m_maxItems), Integer.valueOf(sub.m_maxItems));
		  if(ScannerListItem.strictChecks || !same) {
			  return false;
		  }
		  if(ScannerListItem.strictChecks) {
			  return delayed;
		  }
		  if(delayed != sub.delayed) {
			  return false;
		  }
		  return true;
	  }
	  return isSubscription;
  }

  public HmdsRequest copy() {
    // Filter and setting list are duplicated, so the copy can change without affecting this
    // object. Fields not set here keep their defaults; for example, m_snapshot is null again.
    ScanSubscription copy = new ScanSubscription();
    copy.m_id = m_id;
    copy.m_instrument = m_instrument;
    copy.m_locations = m_locations;
    copy.m_scanCode = m_scanCode;
    copy.m_source = m_source;
    copy.m_secType = m_secType;
    copy.m_filter = m_filter != null ? m_filter.copy() : null;
    copy.m_settingList = m_settingList != null ? (SettingValueList) m_settingList.clone() : null;
    // allDelayed, m_locationContractID and m_inclAllDelayed are not copied either, so in the copy
    // they fall back to false and null.
    copy.delayed = delayed;
    copy.m_delayedLocations = m_delayedLocations;
    copy.exchange = exchange;
    copy.m_maxItems = m_maxItems;
    return copy;
  }

} // ScanSubscription
