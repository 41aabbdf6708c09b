package jclient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The market capitalisation types the user must confirm and the exchanges available for them
 * ("country/exchange" keys), as the server sent them.
 */
public class MarketCapSettings {
    private final Set<String> requiredTypes = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final Map<String, String> availableExchanges = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public Set<String> getRequiredMarketCapTypes() {
        return requiredTypes;
    }

    public Map<String, String> getAvailableExchangeMap() {
        return availableExchanges;
    }

    public void setRequiredMarketCapTypes(Set<String> types) {
        requiredTypes.clear();
        requiredTypes.addAll(types);
    }

    public void putAvailableExchange(String countryExchange, String description) {
        availableExchanges.put(countryExchange, description);
    }
}
