/*
 * Persistent reference to an order default, stored as "versionOrCurrency;orderType" and resolved
 * lazily against the root link of the client's order default set. The resolved default sits in a
 * transient cache, so after loading only the key remains and getOrderDefault looks it up again;
 * reset forces the same lookup.
 */
package belvalio;

import feature.namedef.NamedDefaults;

import jclient.OrderContext;
import jclient.TradingClient;

import jfix.Tokenizer;

import jutils.Log;

import jxmlable.DontObfuscate;

public class NamedDefaultKey implements DontObfuscate {
    private static final String SEP = ";";

    private static TradingClient getClient() {
        return TradingClient.getInstance();
    }

    /**
     * In run mode 0, returns null when the client has no order default set; getOrderDefault checks
     * this before each lookup.
     */
    private static OrderDefaultLink findDefaultLink() {
        if( BaseSettings.runMode == 0) {
        if( getClient().getOrderDefaultSet() == null)
            return null;
        }
        
        return getClient().getOrderDefaultSet().getRootLink();
    }

    private String m_defaultKey;
    private transient OrderDefault m_orderDefault;

    private NamedDefaultKey() {
    }

    public NamedDefaultKey( String defaultKey) {
        m_defaultKey = defaultKey;
    }

    public NamedDefaultKey( OrderDefault orderDefault) {
        m_orderDefault = orderDefault;
        // A default with currency "EUR" and order type "LMT" gives the key "EUR;LMT".
        m_defaultKey = Log.notNull( m_orderDefault.getVersionOrCurrency()) + SEP + Log.notNull( m_orderDefault.getOrderType());
    }

    /**
     * A failed lookup leaves the cache null, so later calls retry. The early returns inside try
     * still pass through finally, so a key with two null parts or a missing default set also logs
     * the warning. A parse exception is logged and null is returned.
     */
    public OrderDefault getOrderDefault() {
        if( m_orderDefault == null) {
            try {
                final Tokenizer tokenizer = new Tokenizer( m_defaultKey, SEP);
                final String versionOrCurrency = tokenizer.nextToken();
                final String orderType = tokenizer.nextToken();

                OrderDefaultLink link;
                // A lookup needs at least one non-null part; with both null there is nothing to
                // find.
                if( Log.isNotNull( versionOrCurrency)) {
                    if( findDefaultLink() == null)
                        return null;
                    link = findDefaultLink().findLink( versionOrCurrency, orderType);
                } else if( Log.isNotNull( orderType)) {
                if( findDefaultLink() == null)
                    return null;
                    
                link = findDefaultLink().findLink( versionOrCurrency, orderType);
                } else
                    return null;

                m_orderDefault = ( link == null) ? null : link.getOrderDefault();
            } catch( Exception e) {
                Log.exception( e);
            } finally {
                if( m_orderDefault == null)
                    Log.warning( "Invalid Order default key: " + m_defaultKey);
            }
        }

        return m_orderDefault;
    }

    /**
     * Valid only when the key resolves and NamedDefaults reports that default as available.
     */
    public boolean isValid() {
        if( getOrderDefault() == null)
            return false;
                
        return NamedDefaults.isAvailable( getOrderDefault());
    }

    @Override
    public String toString() {
        return ( getOrderDefault() == null) ? null : OrderDefaultLink.getDisplayName( getOrderDefault());
    }

    public void reset() {
        m_orderDefault = null;
    }

    /**
     * True for a default with no version or currency, which fits any context; otherwise the
     * context currency, converted by NamedDefaults.toKey, must equal it. Assumes the key resolves.
     */
    public boolean matches( OrderContext rwc) {
        return Log.isNull( getOrderDefault().getVersionOrCurrency()) || Log.isEqual( getOrderDefault().getVersionOrCurrency(), NamedDefaults.toKey( rwc.getCurrency().toString()));
    }
}
