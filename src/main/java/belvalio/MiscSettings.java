/*
 * Holds miscellaneous user settings: string maps, account lists and confirmation lists for algo
 * currencies, market cap types and mandatory cap exchanges, plus update-price presets that are
 * kept out of the serialized form. Each collection getter creates an empty collection on first
 * access. registerUpdateListener attaches a listener to the trading client. In run mode 0, on the
 * next event that listener drops confirmations no longer backed by the client's market cap
 * settings, re-enables the matching message once a list is empty, and then removes itself.
 */
package belvalio;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import feature.messages.MessageConfig;

import jclient.TradingClient;

import jfix.FixEvent;

import jutils.MapOfStrings;
import jutils.MessageCallback;

import jxmlable.DontObfuscate;
import jxmlable.ListOfStrings;

import trader.order.UpdatePricesPresets;

public class MiscSettings implements DontObfuscate {

    /**
     * Starts as an empty string, so getPortfolioUpdate returns non-null unless a caller stores
     * null through the setter.
     */
    private String m_portfolioUpdate = "";
    private ListOfLooseAccts m_looseAccount;

    private MapOfStrings m_ddeIdMap;

    private MapOfStrings m_exchangeAccountsMap;

    private MapOfStrings m_executionFrameSortKeyMap;

    private MapOfStrings m_hiddenMessageMap;

    private ListOfLooseAccts m_equityViewAccounts;

    private ListOfStrings m_confirmedAlgoCurrencies;

    private ListOfStrings m_confirmedMarketCapTypes;
    
    private ListOfStrings m_confirmedMandatoryCapExchanges;

    /**
     * Transient, so it is left out of the serialized settings; the initializer supplies fresh
     * presets for each newly constructed instance.
     */
    private transient UpdatePricesPresets m_updatePricesParameters = new UpdatePricesPresets();

    public MiscSettings() {
    }

    public String getPortfolioUpdate() {
        return m_portfolioUpdate;
    }
    
    public UpdatePricesPresets getUpdatePricesParameters() {
        return m_updatePricesParameters;
    }
    
    public void setPortfolioUpdate( String portfolioUpdate) {
        m_portfolioUpdate = portfolioUpdate;
    }

    public void setEquityViewAccounts( ListOfLooseAccts equityViewAccounts) {
        m_equityViewAccounts = equityViewAccounts;
    }

    public void setUpdatePricesParameters(UpdatePricesPresets updatePricesParameters) {
        m_updatePricesParameters = updatePricesParameters;
    }

    /**
     * The listener prunes stale confirmations against the client's market cap settings when an
     * event arrives, so registration must happen before those settings are needed for the prune.
     */
    public void registerUpdateListener() {
        TradingClient.getInstance().addListener( new MessageCallback<FixEvent>() {
            public void onUpdate( FixEvent count) {
                // Starts as the market cap list and, in run mode 0, is switched to the exchange
                // list after the first prune, so each null check below guards the list about to be
                // walked.
                ListOfStrings confirmedList = m_confirmedMarketCapTypes;

                if( BaseSettings.runMode == 0) {
                    // drop confirmed market cap types that are no longer required
                    if( confirmedList != null) {
                        // Removal goes through the iterator so the loop can keep walking the same
                        // list it is editing.
                        for( Iterator it = m_confirmedMarketCapTypes.iterator(); it.hasNext(); ) {
                            final String confirmedType = ( String)it.next();

                            boolean confirmedTypeIsRequired = TradingClient.getInstance().getMarketCapSettings().getRequiredMarketCapTypes().contains( confirmedType);

                            if( !confirmedTypeIsRequired)
                                it.remove();
                        }
                        
                        // Once no confirmed market cap type is left, the market cap types message
                        // is turned back on.
                        if( m_confirmedMarketCapTypes.isEmpty())
                            MessageConfig.MARKET_CAP_TYPES.setEnabled( true);
                    }

                    confirmedList = m_confirmedMandatoryCapExchanges;
                }

                // drop confirmed "country/exchange" entries that are no longer available
                if( confirmedList != null) {
                    // Maps a country type to the list of exchange names still available for it;
                    // values are cast to List when read.
                    final Map availableExchangeMap = TradingClient.getInstance().getMarketCapSettings().getAvailableExchangeMap();

                    for( Iterator it = m_confirmedMandatoryCapExchanges.iterator(); it.hasNext(); ) {
                        final String confirmedExchage = ( String)it.next();
                        // Entries have the form "country/exchange". For "C1/E2" the separator
                        // index is 2, the country part "C1" and the exchange part "E2".
                        final int separatorIndex = confirmedExchage.indexOf( '/');

                        // An entry without '/' gives an index of -1, and substring then throws.
                        final String countryTypeStr = confirmedExchage.substring( 0, separatorIndex);
                        
                        final List exchs = ( List)availableExchangeMap.get( countryTypeStr);

                        if( BaseSettings.runMode != 0)
                            return;

                        // An unknown country drops the entry. A known country keeps it only while
                        // its list still contains the exchange part, so "C1/E2" survives only if
                        // the list for "C1" holds "E2".
                        if( exchs == null)
                            it.remove();
                        else {
                            final String exchangeStr = confirmedExchage.substring( separatorIndex + 1);
                            
                            if( !exchs.contains( exchangeStr))
                                it.remove();
                        }
                    }
                    
                    // An emptied exchange list turns the mandatory cap exchanges message back on.
                    if( m_confirmedMandatoryCapExchanges.isEmpty())
                        MessageConfig.MANDATORY_CAP_EXCHANGES.setEnabled( true);
                }

                // Detaching here means later events do not prune again until
                // registerUpdateListener is called anew.
                TradingClient.getInstance().removeListener( this);
            }
        });
    }

    /**
     * This and each getter below create and store an empty collection on first access, so callers
     * never get null and their additions persist in the field.
     */
    public MapOfStrings getDdeIdMap() {
        if( m_ddeIdMap == null)
            m_ddeIdMap = new MapOfStrings();

        return m_ddeIdMap;
    }

    public ListOfLooseAccts getLooseAccount() {
        if( m_looseAccount == null)
            m_looseAccount = new ListOfLooseAccts();

        return m_looseAccount;
    }

    public MapOfStrings getExchangeAccountsMap() {
        if( m_exchangeAccountsMap == null)
            m_exchangeAccountsMap = new MapOfStrings();

        return m_exchangeAccountsMap;
    }

    public MapOfStrings getExecutionFrameSortKeyMap() {
        if( m_executionFrameSortKeyMap == null)
            m_executionFrameSortKeyMap = new MapOfStrings();

        return m_executionFrameSortKeyMap;
    }

    public MapOfStrings getHiddenMessageMap() {
        if( m_hiddenMessageMap == null)
            m_hiddenMessageMap = new MapOfStrings();

        return m_hiddenMessageMap;
    }

    public ListOfLooseAccts getEquityViewAccounts() {
        if( m_equityViewAccounts == null)
            m_equityViewAccounts = new ListOfLooseAccts();

        return m_equityViewAccounts;
    }

    public ListOfStrings getConfirmedAlgoCurrencies() {
        if( m_confirmedAlgoCurrencies == null)
            m_confirmedAlgoCurrencies = new ListOfStrings();

        return m_confirmedAlgoCurrencies;
    }

    public ListOfStrings getConfirmedMarketCapTypes() {
        if( m_confirmedMarketCapTypes == null)
            m_confirmedMarketCapTypes = new ListOfStrings();

        return m_confirmedMarketCapTypes;
    }
    
    public ListOfStrings getConfirmedMandatoryCapExchanges() {
        if( m_confirmedMandatoryCapExchanges == null)
            m_confirmedMandatoryCapExchanges = new ListOfStrings();

        return m_confirmedMandatoryCapExchanges;
    }
}
