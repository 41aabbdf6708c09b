/*
 * Defines the abstract order type, with one shared constant instance per kind of order, plus
 * static helpers that map incoming strings to those constants and work out which order types an
 * order may use. Each instance registers itself under its creator code while it is being
 * constructed, so fromCreatorCode can find it; the other string lookups scan ALL_TYPES instead.
 * Subclasses describe themselves through the abstract code methods and by overriding the boolean
 * traits. Those traits default to false and feed derived checks such as requiresLimitPrice. The
 * list builders all go through buildTypesDetailed, which picks types from configuration, order
 * state, exec inst and the type context. typesForOrder then filters that list by exec inst and
 * VWAP rules and, for context-restricted orders, by the context's own filtered list.
 */
package syvivio;

import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.OrderContext;
import jclient.TradingClient;
import jclient.FixOrder;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jfix.FixOrderState;
import jfix.FixSecTypes;
import jfix.PositionType2;

import jutils.Log;

import trader.common.PriceUtils;
import trader.common.layoutrule.LayoutRule;
import trader.common.tag.TagLabels;
import trader.order.Unit;

public abstract class OrderType {

	public static final String LIMIT_TAG = "<limit>";
	public static final String STOP_TAG = "<stop>";
	public static final String AUX_TAG = "<aux>";
	public static final String RELOFF_TAG = "<reloff>";
	
	/**
	 * Maps an upper-case creator code to its instance. It is declared ahead of the constants below
	 * because static fields initialise in textual order and each constant's constructor writes
	 * into it.
	 */
	private static final Map registry = new HashMap(); 
	
	protected static Map registry() {
		return registry;
	}  
  
	/**
	 * Each of these constructions runs the constructor below, which registers the instance under
	 * its creator code when that code is non-empty.
	 */
	public static final OrderType MARKET = new MarketOrderType();
	public static final OrderType MARKET_TO_LIMIT = new MarketToLimitOrderType();
	public static final OrderType NONE = new NoneOrderType();
	public static final OrderType PEGGED = new PeggedOrderType();
	public static final OrderType STOP = new StopOrderType();
	public static final OrderType STOP_LIMIT = new StopLimitOrderType();
	public static final OrderType MARKET_IF_TOUCHED = new MarketIfTouchedOrderType();
	public static final OrderType ON_CLOSE = new OnCloseOrderType();
	public static final OrderType AUCTION = new AuctionOrderType();
	public static final OrderType HIDDEN = new HiddenOrderType();
	public static final OrderType VWAP = new VwapOrderType();
	public static final OrderType ICEBERG = new IcebergOrderType();
	public static final OrderType MIDPOINT = new MidpointOrderType();
	public static final OrderType ON_OPEN = new OnOpenOrderType();
	public static final OrderType TRAILING_STOP = new TrailingStopOrderType();
	public static final OrderType TRAILING_STOP_LIMIT = new TrailingStopLimitOrderType();
	public static final OrderType FILL_OR_KILL = new FillOrKillOrderType();
	public static final OrderType SMART_ROUTED = new SmartRoutedOrderType();
	public static final OrderType LIMIT_ON_OPEN = new LimitOnOpenOrderType();
	public static final OrderType PEG_TO_MARKET = new PegToMarketOrderType();
	public static final OrderType RELATIVE = new RelativeOrderType();
	public static final OrderType BLOCK = new BlockOrderType();
	public static final OrderType STOP_PRICE = new StopPriceOrderType();
	public static final OrderType STOP_ON_QUOTE = new StopOnQuoteOrderType();
	public static final OrderType SMART_LIMIT = new SmartLimitOrderType();
	public static final OrderType CROSS = new CrossOrderType();
	public static final OrderType TRAIL_LIMIT = new TrailLimitOrderType();
	public static final OrderType STOP_FAMILY = new StopFamilyOrderType();

	
  /**
   * Search order for fromFixString, fromCreatorString and fromExecInst: the first entry that
   * matches wins. CROSS is not listed, so those three lookups never return it.
   */
  private static final OrderType[] ALL_TYPES = {
  	MARKET, MARKET_TO_LIMIT, NONE, PEGGED, 
  	LIMIT_ON_OPEN, PEG_TO_MARKET, RELATIVE, STOP, 
  	STOP_PRICE, STOP_LIMIT, STOP_ON_QUOTE, TRAILING_STOP, 
    TRAILING_STOP_LIMIT, TRAIL_LIMIT, STOP_FAMILY, MARKET_IF_TOUCHED, ON_CLOSE, AUCTION, HIDDEN, SMART_ROUTED, VWAP, MIDPOINT, 
    ON_OPEN, SMART_LIMIT, FILL_OR_KILL, ICEBERG, BLOCK};

  public static final OrderType[] LIMIT_TYPES = {
  	MARKET_TO_LIMIT, NONE, PEGGED, LIMIT_ON_OPEN,
  	PEG_TO_MARKET, RELATIVE, STOP, STOP_LIMIT,
  	STOP_PRICE, STOP_ON_QUOTE, TRAILING_STOP, TRAILING_STOP_LIMIT, 
  	TRAIL_LIMIT, STOP_FAMILY, MARKET_IF_TOUCHED, ON_CLOSE, AUCTION, HIDDEN, SMART_ROUTED, VWAP, MIDPOINT, ON_OPEN, SMART_LIMIT};
    
  /**
   * Starting list when the type context allows everything and exec inst is neither '2' nor '8';
   * VWAP itself is added only for the VWAP algo.
   */
  public static final OrderType[] VWAP_TYPES = {
	  NONE, PEGGED, STOP, STOP_LIMIT, STOP_PRICE, STOP_ON_QUOTE, TRAILING_STOP, TRAILING_STOP_LIMIT, TRAIL_LIMIT, STOP_FAMILY, MARKET_IF_TOUCHED, SMART_LIMIT};
    
  public static final OrderType[] MARKET_TYPES = {
  	MARKET, STOP, STOP_LIMIT, TRAILING_STOP, TRAILING_STOP_LIMIT
  	};
    
  public static final OrderType[] BASIC_TYPES = {
  	MARKET, NONE, MARKET_IF_TOUCHED};
    
  /**
   * Copied by defaultTypes, which buildTypesDetailed uses for resent orders in the new state.
   */
  public static final OrderType[] SIMPLE_TYPES = {
  	NONE, PEGGED};

	/**
	 * Membership test used by filterTypes when exec inst is '3'.
	 */
	private static final Set ROUTABLE_TYPES = new HashSet(Arrays.asList(
  	new OrderType[]{NONE, PEGGED, MARKET_IF_TOUCHED, HIDDEN, VWAP, SMART_LIMIT, SMART_ROUTED}
		));
  
  public abstract String getFixCode();
  public abstract String getCreatorCode();
  public abstract String getDescription();
  public abstract String getLabel();
  public abstract String getShortName();
  public abstract String getOrderTypeFor(FixOrder order);
  
  public String getDisplayName() {
    return getDescription();
  }
  
  public String normalizeFixValue(String fixType) {
		return fixType;
	}
	
  public String getTypeTag() {
  	return TagLabels.TYPE.getText();
  }
  
  public String getSecondaryCode() {
  	return null;
  }
  
  /**
   * '?' is the default; fromExecInst matches types on this character, so a type that keeps it is
   * found only for strings containing '?'.
   */
  public char getExecInstChar() {
  	return '?';
  }
  
  public boolean isPriceDriven() {
  	return false;
  }
  
  public boolean isConditional() {
  	return false;
  }
  
  public boolean isDeferred() {
  	return false;
  }
  
  public boolean isSmartRouted() {
  	return false;
  }
  
  public boolean requiresLayout() {
  	return false;
  }
  
  public boolean isPegged() {
  	return false;
  }
  
  public boolean isAggressive() {
  	return false;
  }
  
  public boolean isHidden() {
  	return false;
  }
  
  public boolean isOpenOnly() {
  	return false;
  }
  
  public boolean isBasicTypeT() {
  	return false;
  }
  
  public boolean isExpired() {
	  return false;
  }
  
  public boolean isNonDisplay() {
    return false;
  }
  
  public boolean isCustomizable() {
  	return false;
  }
  
  public boolean isAuction() {
  	return false;
  }
  
  public boolean isQuoteDriven() {
  	return false;
  }
  
  public boolean isGuaranteed() {
  	return false;
  }
  
  public boolean isExpiryCompatible() {
  	return false;
  }
  
  public boolean isOffHours() {
  	return false;
  }
  
  /** The order carries a limit price (the limit types and the limit leg of stop limits). */
  public boolean hasLimitPrice() {
  	return isPriceDriven();
  }

  /** The order carries a stop (trigger) price. */
  public boolean hasStopPrice() {
  	return isConditional();
  }

  /** A limit price must be given; a trailing limit is worked out from its offset instead. */
  public boolean requiresLimitPrice() {
  	// Example: a trailing type that reports isPriceDriven still returns false here, because
  	// isTrailingOrIceberg is true for it.
  	return hasLimitPrice() && !isTrailingOrIceberg();
  }

  /** A stop price must be given; a trailing stop follows the market instead. */
  public boolean requiresStopPrice() {
  	return hasStopPrice() && !isTrailingOrIceberg();
  }

  public boolean supportsOrder(FixOrder o) {
  	return supportsOrderCheck(o);
  }
  

  /**
   * The base answer is false. isSupported calls this with null, so overrides must accept a null
   * order.
   */
  public boolean supportsOrderCheck(FixOrder o) {
  	return false;
  }

  
  public String getRawString() {
  	return code;
  }
  
  
  protected static TradingClient getConfig() {
  	return TradingClient.getInstance();
  }
  
  
  private String code;
  protected OrderType(String code) {
  	this.code = code;
  	
  	// getCreatorCode runs on the subclass before the subclass constructor body, so its value must
  	// not depend on subclass fields. A later instance with the same code replaces the earlier one
  	// in the registry.
  	if (Log.isNotEmpty(getCreatorCode())) {
  		registry().put(getCreatorCode(), this);
  	}
  }
  
  public String getOrderCreatorName() {
  	return code;
  }
  
  
  
  /**
   * Returns null when no layout is needed, so callers must check for null before using the rule.
   */
  public LayoutRule getLayoutRule(FixOrder order) {
  	if (requiresLayout()) {
  		return LayoutRule.DEFAULT;
  	}

  	return null;
  }
    
  
	public final boolean isDelegated() {
	  return isDeferred();
	}
	
	public final boolean isStopType() {
		// Only STOP and STOP_PRICE; STOP_LIMIT is not included and is tested separately in
		// getPriceFor.
		return (this == OrderType.STOP || this == OrderType.STOP_PRICE);
	}
	
	 @Override
	 public final String toString() {
	    return getDescription();    
	 }
	  
	 public final boolean isSupported() {
	   // Probes support with no order, so the answer depends only on the type itself.
	   return supportsOrderCheck(null);
	 }
	
	
 //=======================================================
  
  public static boolean isDefaultMarket(OrderType o) {
  	if (o == MARKET_TO_LIMIT) {
  		return true;
  	}
  	
  	if (o == MARKET) {
  		return true;
  	}
		return false;
  }
  
  public static boolean isSpecialHandling(OrderType o) {
  	if (o == SMART_LIMIT) {
  		return true;
  	}
  	
  	if (o == NONE) {
  		return true;
  	}
		return false;
  }
  
  public boolean isEligibleLimit() {
  	if (this == OrderType.MARKET) {
  		return true;
  	}
  	
  	if (this == OrderType.NONE) {
  		return true;
  	}
  	
  	if (this == OrderType.MARKET_TO_LIMIT) {
  		return true;
  	}
  	return false;
  }
  
  public final boolean isLimitOrStopAlt() {
   	return isLimitOrStop();
  }
  
	/**
	 * True for the four stop kinds STOP, STOP_LIMIT, TRAILING_STOP and TRAILING_STOP_LIMIT;
	 * isTradeable and isStopOrTrail test the same four.
	 */
	public final boolean isLimitOrStop() {
   	if (this == OrderType.STOP) {
   		return true;
   	}
   	
   	if (this == OrderType.STOP_LIMIT) {
   		return true;
   	}
  
   	if (this == OrderType.TRAILING_STOP) {
   		return true;
   	}
  
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
		return false;
	}

	public final boolean isTradeable() {
   	if (this == OrderType.STOP) {
   		return true;
   	}
   	
   	if (this == OrderType.STOP_LIMIT) {
   		return true;
   	}
  
   	if (this == OrderType.TRAILING_STOP) {
   		return true;
   	}
  
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
		return false;
	}

	public final boolean isNoneLike() {
   	if (this == OrderType.STOP_LIMIT) {
   		return true;
   	}
   	
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
		return false;
	}

	public final boolean isTrailing() {
   	if (this == OrderType.TRAILING_STOP) {
   		return true;
   	}
   	
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
		return false;
	}
	
	public final boolean isStopOrTrail() {
   	if (this == OrderType.STOP) {
   		return true;
   	}
   	
   	if (this == OrderType.STOP_LIMIT) {
   		return true;
   	}
  
   	if (this == OrderType.TRAILING_STOP) {
   		return true;
   	}
  
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
		return false;
	}
	
	public final boolean isAlternativeType() {
   	if (this == OrderType.STOP) {
   		return true;
   	}
   	
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
		return false;
	}

	public final boolean isNoneLikeAlt() {
   	if (this == OrderType.STOP_LIMIT) {
   		return true;
   	}
   	
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
		return false;
	}

	public final boolean isTrailingAlt() {
   	if (this == OrderType.TRAILING_STOP) {
   		return true;
   	}
   	
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
		return false;
	}

	/**
	 * For these types requiresLimitPrice and requiresStopPrice answer false and getPriceFor yields
	 * no price.
	 */
	public final boolean isTrailingOrIceberg() {
   	if (this == OrderType.TRAILING_STOP) {
   		return true;
   	}
   	
   	if (this == OrderType.TRAILING_STOP_LIMIT) {
   		return true;
   	}
   	
   	if (this == OrderType.TRAIL_LIMIT) {
  		return true;
  	}
  	
  	if (this == OrderType.STOP_FAMILY) {
  		return true;
  	}
		return false;
	}
 
	public final boolean isDirectedOrPending() {
		return (isDeferred() || isAggressive());
	}
	
	/**
	 * Deferred types qualify only if smart routed; otherwise aggressive types qualify only if
	 * hidden; all others fail.
	 */
	public final boolean isComplexEligible() {
   	if (this.isDeferred()) {
   		return this.isSmartRouted();
   	}
  
   	if (this.isAggressive()) {
   		return this.isHidden();
   	}
		return false;
	}
  

	public final boolean isOnClose() {		
		return this == ON_CLOSE;
	}
	
	public boolean isStopFamilyAlt() {
   	if (this == OrderType.STOP) {
   		return true;
   	}
   	
   	if (this == OrderType.STOP_LIMIT) {
   		return true;
   	}
  
   	if (this == OrderType.STOP_PRICE) {
   		return true;
   	}
  
   	if (this == OrderType.STOP_ON_QUOTE) {
   		return true;
   	}
		return false;
	}
	

  /**
   * STOP_LIMIT passes for every security type; any other type must be delegated and have secType
   * accepted by FixSecTypes.
   */
  public final boolean isFixEligible(String secType) {	
  	if (this == OrderType.STOP_LIMIT) {
  		return true;
  	}
  	
	  boolean x = isDelegated();
  	if (x) {
	    	x = FixSecTypes.isSupported(secType);
    	if (x) {
    		return true;
    	}
  	}
  	return false;
  }
  
	
	/**
	 * Double.MAX_VALUE marks "no price". It is what trailing types, quote-priced types without a
	 * quote and unlisted types return. o must not be null.
	 */
	public final double getPriceFor(FixOrder o) {
		double price = Double.MAX_VALUE;
		
		// A context price override wins over every per-type rule below.
		if (o.getContext() != null && o.getContext().hasPriceOverride()) {
			price = o.getPriceOverride().getPrice();
		} else {
			if (this == NONE || this == STOP_ON_QUOTE || this == ON_OPEN) {
				price = PriceUtils.getLimitPrice(o);
			} else if (isStopType() || this == STOP_LIMIT) {
				price = o.getStopPrice();
			} else if (isTrailingOrIceberg()) {
			
				// no price
			} else if (this == SMART_ROUTED) {
				price = o.getRoutedPrice();
			} else if (this == PEGGED || this == RELATIVE || this == LIMIT_ON_OPEN || this == AUCTION || this == HIDDEN || this == MIDPOINT || this == PEG_TO_MARKET || this == MARKET_IF_TOUCHED || this == ON_CLOSE || this == VWAP || this == SMART_LIMIT) {
				if (o.getContext() != null && o.getContext().getQuote() != null) {
					price = o.getContext().getQuote().getReferencePrice();
				}
			} else {
				// Among the constants, MARKET, MARKET_TO_LIMIT, FILL_OR_KILL, ICEBERG, BLOCK and
				// CROSS reach this branch and return Double.MAX_VALUE.
				Log.warn("Unexpected order type:" + this);
			}
		}
		return price;
	}
	
	
  /**
   * Compares by identity, so only the shared constants themselves match.
   */
  public static boolean containsType(OrderType[] typeSpecification, OrderType searchFor) {
		for (int i = 0; i < typeSpecification.length; i++) {
			OrderType next = typeSpecification[i];
     if (next == searchFor) {
        return true;
      }
    }
    return false;
  }

	/**
	 * Upper-cases the input before lookup, so registry keys holding lower-case letters are never
	 * found. Null and unknown codes both yield MARKET; only the unknown case is logged.
	 */
	public static OrderType fromCreatorCode(String strIn) {
		if (strIn == null) {
			return MARKET;
		}
		
		Object probablyType = registry().get(strIn.toUpperCase());
		
		if (probablyType == null) {
			Log.error("Null error type from " + strIn);
		}
		
		OrderType ret = (OrderType) probablyType;
		return ret != null ? ret : MARKET;
	}
  
  /**
   * Unknown strings are logged and map to NONE, not to MARKET as in fromCreatorCode.
   */
  public static OrderType fromFixString(String str) {
  	for (int i = 0; i < ALL_TYPES.length; i++) {
      if (ALL_TYPES[i].code.equals(str)) {
      	return ALL_TYPES[i];
      }
    }
  	Log.error("Error: Can't find order type with fix string [" + str + "]");
    return NONE;
  }
  

  public static OrderType fromCreatorString(String str) {
  	for (int i = 0; i < ALL_TYPES.length; i++) {
      if (ALL_TYPES[i].getOrderCreatorName().equals(str)) {
      	return ALL_TYPES[i];
      }
    }
  	Log.error("Error: Can't find order type with ordercreator order type string [" + str + "]");
    return NONE;
  }
  
  
  
  /**
   * str must be non-null. Types are tested in ALL_TYPES order, so for a string holding several
   * exec-inst characters the earliest listed type wins.
   */
  public static OrderType fromExecInst(String str) {
  	for (int i = 0; i < ALL_TYPES.length; i++) {
      if (str.indexOf(ALL_TYPES[i].getExecInstChar()) != -1) {
      	return ALL_TYPES[i];
      }
    }
  	Log.error("Error: Can't find order type with exec inst " + str);
    return NONE;
  }
  
  
  /**
   * Passes MARKET as the market-proof type, with resend, option and no-display all false.
   */
  public static OrderTypeList buildTypes(TypeContext spec, String algoType, PositionType2 posType, FixOrderState orderState, char excInst, String exchange, OrderType inputType, boolean overrideVolat, String ccy) {
  	return buildTypesDetailed(spec, algoType, posType, orderState, excInst, exchange, inputType, overrideVolat, ccy, OrderType.MARKET, false, false,false);
  }

  public static OrderTypeList typesForFix(OrderContext cxt) {
 		// Always a new order with exec inst '0', so buildTypesDetailed takes its default switch
 		// branch unless an earlier shortcut returns first.
 		return buildTypesDetailed(cxt.getTypeContext(), cxt.getAlgoType(), cxt.getPositionType(), FixOrderState.NEW, '0', cxt.getExchange(), OrderType.MARKET, isVolatilityEligible(cxt), cxt.getCurrency(), OrderType.MARKET, false, false,false);
  }
  
  public static OrderTypeList typesForFixFiltered(OrderContext cxt, boolean offHours) {
  	// buildTypesDetailed returns null for order states outside its new and working branches; that
  	// becomes an empty list here so callers can iterate the result.
  	OrderTypeList ret = typesForFix(cxt);
  	
  	if (ret == null) {
  		ret = new OrderTypeList();
  	} else {
 			for (Iterator it = ret.iterator(); it.hasNext(); ) {
 				OrderType type = (OrderType) it.next();
 			
  			// The base isExpiryCompatible is false, so only types that override it to true
  			// survive.
  			if (!type.isExpiryCompatible()) {
  				it.remove();
  			}
 			}
  	}
  	
	  if (offHours) {
  		// MARKET is inserted after filtering, so off hours it is offered first whatever its expiry
  		// compatibility.
  		ret.insertElementAt(OrderType.MARKET, 0);
  	
  	}
  	return ret;
  }
 
  /**
   * Returns null for a null order and whenever buildTypesDetailed does. cxt is dereferenced below,
   * so a non-null order needs a context.
   */
  public static OrderTypeList typesForOrder(FixOrder o, Attributes attribs) {
  	if (o == null) {
  		return null;
  	}
  	OrderContext cxt = o.getContext();
  	String algoType = AttributeHolder.getAlgoType(o, attribs);
		OrderTypeList iceTypes = buildTypesDetailed(o.getTypeContext(algoType), algoType, cxt.getPositionType(), o.getState(), AttributeHolder.getExecInst(o, attribs), cxt.getExchange(), fromFixString(o.getOrderType()), isVolatilityEligible(cxt), cxt.getCurrency(), o.getMktProofType(), o.isResend(), o.isOption(), o.isNoDisplay());
		
		if (iceTypes != null) {	
			// With exec inst '3' this keeps only the routable types.
			filterTypes(iceTypes, AttributeHolder.getExecInst(o, attribs));
			
			if (iceTypes.contains(VWAP)) {
				boolean isLuld = o.getLuldState().isActive(); 								
				// VWAP survives only for the SMART or VWAP algo, and only while the LULD state is
				// inactive. Example: algo "SMART" with LULD active drops it.
				if (!"SMART".equals(algoType) && !"VWAP".equals(algoType)) {
					iceTypes.remove(VWAP);
				} else if (isLuld) {
					iceTypes.remove(VWAP);
				}
			}
		}
		
		if (iceTypes != null) {
			// Restricted orders keep only the types the context's filtered list also offers.
			// Example: built [NONE, PEGGED, VWAP] against context [NONE, VWAP] leaves [NONE,
			// VWAP].
			if (o.isContextRestricted()) {
				OrderTypeList cxtTypes = typesForFixFiltered(o.getContext(), false);
				for (Iterator it = iceTypes.iterator(); it.hasNext(); ) {
					OrderType next = (OrderType)it.next();
					if (!cxtTypes.contains(next)) {
						it.remove();
					}
				}
			}
		}
		return iceTypes;
	}
  
  /**
   * MARKET always comes first. Each stop variant follows in fixed order, but only if the type
   * context supports it, and none is added without advanced support.
   */
  public static OrderTypeList baseTypesForOrder(FixOrder o, Attributes attribs) {
  	OrderTypeList ret = new OrderTypeList();
  	ret.add(OrderType.MARKET);
  	TypeContext spec = o.getTypeContext(AttributeHolder.getAlgoType(o, attribs));
  	
  	if (!spec.supportsAdvanced()) {
  		return ret;
  	}

  	if (spec.supportsStop()) {
  		ret.add(OrderType.STOP);
  	}
  	
  	if (spec.supportsStopLimit()) {
  		ret.add(OrderType.STOP_LIMIT);
  	}
  	
  	if (spec.supportsTrailingStop()) {
  		ret.add(OrderType.TRAILING_STOP);
  	}

  	if (spec.supportsTrailingStopLimit()) {
  		ret.add(OrderType.TRAILING_STOP_LIMIT);
  	}
  	return ret;
  }


	/**
	 * Builds a new list on each call, so callers may modify it without touching SIMPLE_TYPES.
	 */
	private static OrderTypeList defaultTypes() {
		OrderTypeList ret = new OrderTypeList();
		for (int i = 0; i < SIMPLE_TYPES.length; i++) {
			OrderType next = SIMPLE_TYPES[i];
			ret.add(next);
		}
		return ret;
	}


  /**
   * Shortcuts are checked in order and return early. Limit-only configuration, a restricted
   * currency or an option gives [NONE]; a NONE market-proof type gives [NONE, MARKET_IF_TOUCHED].
   * Otherwise NEW/A orders and working orders get their own lists, and any other state returns
   * null.
   */
  private static OrderTypeList buildTypesDetailed(TypeContext spec, String algoType, PositionType2 posType, FixOrderState orderState, char excInst, String excRoute, OrderType inputType, boolean overrideVolat, String ccy, OrderType mktProof, boolean reSend, boolean option, boolean nodisplay) {
  	OrderTypeList ret = null;
  	if (getConfig().isLimitOnly() || getConfig().getCurrencyRules().forCurrency(ccy).isRestricted() || option) {
  		ret = new OrderTypeList();
  		ret.add(OrderType.NONE);
  		return ret;
  	}
  	
		if (mktProof == OrderType.NONE) {
    	ret = new OrderTypeList();
    	ret.add(OrderType.NONE);
    	ret.add(OrderType.MARKET_IF_TOUCHED);
    	return ret;
		}

		if (orderState == FixOrderState.NEW || orderState == FixOrderState.A) {
			if (reSend) {
				ret = defaultTypes();
			} else {
				switch(excInst) {
				// 50 is the character '2'. It gives pegged and none, each checked against the
				// context unless the context allows all types.
				case 50:
		     	ret = new OrderTypeList();
			    if (TypeContext.allowsAll(spec)) {
			    	ret.add(OrderType.PEGGED);
			    	ret.add(OrderType.NONE);
			    } else {
			    	if (spec.supportsPegged()) {
			    		ret.add(OrderType.PEGGED);
			    	}
			    	
			    	if (spec.supportsNone()) {
			    		ret.add(OrderType.NONE); 
			    	}
			    }
					break;
				// '8' gives pegged and none with no context check.
				case '8':
		     	ret = new OrderTypeList();
		     	ret.add(OrderType.PEGGED);
		     	ret.add(OrderType.NONE);
		     	break;
				default:
					if (TypeContext.allowsAll(spec)) {
						ret = new OrderTypeList();
						for (int i = 0; i < VWAP_TYPES.length; i++) {
							ret.add(VWAP_TYPES[i]);
						}
						if ("VWAP".equals(algoType)) {
							ret.add(OrderType.VWAP);
						}
					} else {
  				  	// Cloned so the removals below do not change the context's own list.
  				  	ret = (OrderTypeList) spec.getTypes().clone();
  						
  						String route = excRoute;
  						// A non-empty route without "VWAP" drops VWAP. An empty route, or one
  						// naming VWAP, adds it unless it is already present or the position type
  						// is RESTRICTED. Example: route "ISLAND" removes it.
  						if (Log.isNotEmpty(route) && route.indexOf("VWAP") == -1) {
  							ret.remove(OrderType.VWAP);
  						} else {
  							boolean hasVwap = ret.contains(OrderType.VWAP);
  				  		if (!hasVwap && posType != PositionType2.RESTRICTED) {
  				  			ret.add(OrderType.VWAP);
  				  		}
  						}

  						// algoType is dereferenced here, so it must be non-null on this path.
  						boolean isSmart = algoType.equals("SMART");
  						if (isSmart) {
  							route = excRoute;
  							if (route != null) {
  								// SMART_ROUTED stays only when the route names PHLX or BOX; a null
  								// route leaves it in place.
  								boolean validVenue = route.indexOf("PHLX") >= 0 || route.indexOf("BOX") >= 0;
  								if (!validVenue) {
  									ret.remove(OrderType.SMART_ROUTED);
  								}
  							}
  						}
					}
				}
			}

			// Volatility-eligible contexts keep SMART_LIMIT; all others lose it.
			if (overrideVolat) {
				return ret;
			}
			if (ret.contains(OrderType.SMART_LIMIT)) {
				ret.remove(OrderType.SMART_LIMIT);
			}
			return ret;
		}
			
		// A working order keeps its current type and may gain NONE, PEGGED (unless no-display) or
		// MARKET_IF_TOUCHED as alternatives. Example: STOP_LIMIT gives [STOP_LIMIT, NONE].
		if (orderState.isWorking()) {
    	ret = new OrderTypeList();
    	ret.add(inputType);
			if (inputType == OrderType.STOP_LIMIT) {
				ret.add(OrderType.NONE);
			} else if (inputType == OrderType.MARKET_IF_TOUCHED) {
				ret.add(OrderType.NONE);
			}
			
			if (inputType == OrderType.NONE || inputType == OrderType.STOP) {
				if (spec.supports(OrderType.PEGGED)) {
					if (!nodisplay) {
						ret.add(OrderType.PEGGED);
					}
				}
			}
			
			
			if (inputType == OrderType.NONE) {
				if (spec.supports(OrderType.MARKET_IF_TOUCHED)) {
					ret.add(OrderType.MARKET_IF_TOUCHED);
				}
			}
		}
  	return ret;
  	
  }
  
  
	/**
	 * False for a null context. Otherwise true for a volatility context, or for an all-options
	 * combo whose legs pass isSingleCurrencyVolatility.
	 */
	public static boolean isVolatilityEligible(OrderContext cxt) {
		return (cxt != null && (cxt.isVolatility() || (cxt.isCombo() && cxt.isAllOptions() && OrderType.isSingleCurrencyVolatility(cxt))));
	}
	
	
	/**
	 * Every leg must share one underlying and one eligible position type, be in USD and have a
	 * type context supporting VOLAT. The combo's own context must also support VOLAT; with no legs
	 * only that last check applies.
	 */
	private static boolean isSingleCurrencyVolatility(OrderContext cxt) {
		ComboLegs option = cxt.getLegs();
		String uSym = null;
		PositionType2 uPos = null;
				
		for (int i = 0; i < option.size(); i++) {
			ComboLeg oss = option.getLeg(i);

			if (uSym == null) {
				uSym = oss.getUnderlying();
			} else {
				if (!Log.equal(uSym, oss.getUnderlying())) {
					return false;
				}
			}
			
			if (!"USD".equals(oss.getCurrency())) {
				return false;
			}
			
			if (!oss.getPositionType().isEligible()) {
				return false;
			}
			
			if (uPos == null) {
				uPos = oss.getPositionType();
			} else {
				if (uPos != oss.getPositionType()) {
					return false;
				}
			}
			
			if (!TradingClient.getInstance().getTypeContext(oss.getSymbol(), oss.getSecType(), oss.getListing().getExchange(), oss.getPositionType(), oss.getCurrency(), null).supportsFeature("VOLAT")) {
				return false;
			}
		}
		
		return cxt.getTypeContext().supportsFeature("VOLAT");	
	}

	// exec inst '3' keeps only the routable types
	public static void filterTypes(OrderTypeList types, char excInst) {
		if (excInst == 51) {
			// Walks backwards so that removing an index never shifts an element still waiting to
			// be checked.
			for (int i = types.size() - 1; i >= 0; i--) {
				
				if (!ROUTABLE_TYPES.contains(types.get(i))) {
					types.remove(i);
				}
			}
		}
	}


	/**
	 * Percent amounts get "% ", any other unit a single space.
	 */
	protected String getSuffix(FixOrder o) {
		return o.getAmountSpec().getUnit() == Unit.PERCENT ? "% " : " ";
	}
	
	
	public static boolean active;
	
}
