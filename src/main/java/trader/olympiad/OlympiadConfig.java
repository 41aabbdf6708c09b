package trader.olympiad;

/**
 * The contest settings of a contract.
 */
public class OlympiadConfig {
    private final OlympiadMode mode;

    public OlympiadConfig(OlympiadMode mode) {
        this.mode = mode;
    }

    public OlympiadMode getMode() {
        return mode;
    }
}
