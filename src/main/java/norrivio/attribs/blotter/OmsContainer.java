package norrivio.attribs.blotter;

/**
 * The order attribute naming the OMS container an order came in.
 */
public final class OmsContainer {
    /** The attribute's key in the order's attributes. */
    public static final String KEY = "OmsContainer";

    private OmsContainer() {
    }
}
