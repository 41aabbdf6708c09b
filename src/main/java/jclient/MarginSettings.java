package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Which underlyings need a margin check (a what-if order) before their options are exercised.
 */
public class MarginSettings {
    private final Map<String, Boolean> marginCheck = new HashMap<String, Boolean>();

    /** The setting for the underlying, or the given default when it has none. */
    public synchronized boolean isMarginCheckRequired(String underlying, boolean defaultValue) {
        Boolean required = underlying == null ? null : marginCheck.get(underlying);
        return required == null ? defaultValue : required.booleanValue();
    }
}
