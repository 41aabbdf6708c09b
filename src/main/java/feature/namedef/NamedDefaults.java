package feature.namedef;

import belvalio.OrderDefault;

/**
 * Rules of named order presets offered for an order.
 */
public final class NamedDefaults {

    private NamedDefaults() {
    }

    /** A named preset is offered when it is named and not disabled. */
    public static boolean isAvailable(OrderDefault od) {
        return NameDefinitions.isNamed(od) && !od.isDisabled();
    }

    /** The key a currency (or version) is stored under: upper case, trimmed. */
    public static String toKey(String value) {
        return value == null ? null : value.trim().toUpperCase();
    }
}
