/*
 * Defines the order routing strategies as canonical enum-like instances and decides whether a
 * strategy applies to an order. Each strategy is identified by its code: equals, hashCode and
 * readResolve all go through it, so deserialized copies collapse onto an instance from ALL. The
 * static arrays ALL, STK_ALL and OPT_ALL start with SMART alone and can be replaced at run time by
 * addToAll, setStkAll and setOptAll. applyStrategyAttribute uses isApplicableFor to add or remove
 * the routing attribute on an order, asking TradingClient for contract details and routing rules.
 */
package belvalio;

import norrivio.Attributes;
import norrivio.attribs.RoutingStrategyAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.FixOrder;
import jclient.TradingClient;

import jfix.ContractDetails;
import jfix.PositionType2;
import jfix.TwsEnum;

import jutils.Log;

public class RoutingStrategy extends TwsEnum {
    public static final RoutingStrategy NONE = new RoutingStrategy( "?", "None");
    public static final RoutingStrategy SMART = new RoutingStrategy( "", "Smart");

    /**
     * Returned by getAllFor for any position type other than STOCK or OPTION.
     */
    public static RoutingStrategy[] EMPTY = new RoutingStrategy[ 0];

    /**
     * Not final: addToAll replaces this array, and readResolve looks codes up in whatever it holds
     * at that time.
     */
    public static RoutingStrategy[] ALL = { SMART };
    public static RoutingStrategy[] STK_ALL = { SMART };
    public static RoutingStrategy[] OPT_ALL = { SMART };

    private String m_code;
    private String m_name;

    public String getCode() { return m_code; }
    public String getName() { return m_name; }

    public RoutingStrategy() {
    }

    public RoutingStrategy( String code, String name) {
        super( 0, code, name);
        m_code = code;
        m_name = name;
    }

    @Override
    public boolean equals( Object o) {
        return o != null && o instanceof RoutingStrategy &&
                    Log.areEqual( m_code, ((RoutingStrategy) o).m_code);
    }

    @Override
    public int hashCode() {
        return m_code.hashCode();
    }

    @Override
    public String toString() {
        return m_name;
    }

    /**
     * Swaps a deserialized object for the instance in ALL with the same code, or SMART when no
     * code matches, so the result never has a code missing from ALL.
     */
    @Override
    public Object readResolve() {
        return findByCode( ALL, getCode());
    }

    private static RoutingStrategy findByCode( RoutingStrategy[] strategies,
            String code) {
        for (RoutingStrategy rs : strategies) {
            if (Log.areEqual( rs.getCode(), code)) {
                return rs;
            }
        }

        return SMART;
    }

    public static boolean isApplicable( FixOrder order, String strategy) {
        return isApplicableFor( order, strategy, order.getContractKey());
    }

    /**
     * A strategy applies only when the order is not risk-originated, the strategy string is
     * "SMART", the order is routable and the routing rules allow it. A stock is routable when its
     * contract details exist and report routable, an option always is, and any other type never
     * is. For example, a stock order with no contract details gives false even when the rules
     * allow it. Both TradingClient calls run whatever the outcome.
     */
    public static boolean isApplicableFor( FixOrder order, String strategy, String contractKey) {
        PositionType2 type = order.getPositionType();
        boolean routable;
        if (type == PositionType2.STOCK) {
            ContractDetails details = TradingClient.instance().getContractDetails( contractKey);
            routable = details != null && details.isRoutable();
        } else {
            routable = type == PositionType2.OPTION;
        }
        boolean riskOrig = order.isRiskOrig();
        boolean smart = "SMART".equals( strategy);
        boolean allowed = TradingClient.instance().getRoutingRules( order, strategy).isAllowed();

        return riskOrig ? false : (smart ? (routable ? allowed : false) : false);
    }

    public static void applyStrategy( FixOrder order) {
        applyStrategyAttribute( order, order.getStrategyCode());
    }

    /**
     * Keeps the routing attribute in step with applicability: an applicable order without the
     * attribute goes to the routing handler, and a non-applicable order has the attribute removed.
     * Orders already in the right state are left alone.
     */
    public static void applyStrategyAttribute( FixOrder order, String strategyCode) {

        String contractKey = order.getContractKey();

        Attributes attributes = order.getAttributes();

        if( isApplicableFor( order, strategyCode, contractKey)) {
            if( attributes.contains( RoutingStrategyAttribute.INSTANCE)) {
                return;
            }
            TradingClient.instance().getOrderManager().getRoutingHandler().apply( order);
            return;
        }

        if( !attributes.contains( RoutingStrategyAttribute.INSTANCE)) {
            return;
        }

        attributes.remove( RoutingStrategyAttribute.INSTANCE);
    }

    public static boolean isNone( RoutingStrategy strategy) {
        return strategy == null || strategy == RoutingStrategy.NONE;
    }

    static public TwsEnum[] getAllFor( PositionType2 positionType) {
    	return positionType == PositionType2.STOCK ? STK_ALL : positionType == PositionType2.OPTION ? OPT_ALL
    	    	: EMPTY;
    }

    /**
     * Appends strategies not yet in ALL, in list order, and skips duplicates by code through
     * equals. For example, ALL = {SMART} and list = {SMART, X} give {SMART, X}.
     */
    public static void addToAll( List<RoutingStrategy> list) {
        List<RoutingStrategy> templ = new ArrayList<RoutingStrategy>( Arrays.asList( ALL));

        List<RoutingStrategy> target = templ;
        for( RoutingStrategy strategy : list) {
            if( !target.contains( strategy)) {
                templ.add( strategy);
            }
    	}

    	ALL = templ.toArray( new RoutingStrategy[ templ.size()]);
    }

    /**
     * Takes the new list when STK_ALL holds exactly one entry or the list has more than one;
     * otherwise the old array stays. So once STK_ALL has grown past one entry, a list of one or
     * zero no longer replaces it.
     */
    public static void setStkAll( List<RoutingStrategy> strategies) {
        STK_ALL = STK_ALL.length == 1 || strategies.size() > 1 ?
    		        strategies.toArray( new RoutingStrategy[ strategies.size()]) : STK_ALL;
    }

    /**
     * Same replacement rule as setStkAll, applied to OPT_ALL.
     */
    public static void setOptAll( List<RoutingStrategy> strategies) {
        OPT_ALL = OPT_ALL.length == 1 || strategies.size() > 1 ?
    		    strategies.toArray( new RoutingStrategy[ strategies.size()]) : OPT_ALL;
    }
}
