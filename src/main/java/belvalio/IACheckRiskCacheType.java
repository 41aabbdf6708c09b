package belvalio;

/**
 * When the risk analytics use their cached portfolio: always, automatically (switched on or off),
 * or never.
 */
public enum IACheckRiskCacheType {
    ALWAYS(true),
    AUTO_ON(true),
    AUTO_OFF(false),
    NEVER(false);

    private final boolean enabled;

    IACheckRiskCacheType(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
