package norrivio.attribs.blotter;

/**
 * The order attribute marking an OMS ticket as acknowledged.
 */
public final class Acked {
    /** The attribute's key in the order's attributes. */
    public static final String KEY = "Acked";

    private Acked() {
    }
}
