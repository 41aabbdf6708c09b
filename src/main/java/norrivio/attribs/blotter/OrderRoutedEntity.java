package norrivio.attribs.blotter;

/**
 * The order attribute naming the user, workgroup or desk an order was routed to.
 */
public final class OrderRoutedEntity {
    /** The attribute's key in the order's attributes. */
    public static final String KEY = "OrderRoutedEntity";

    private OrderRoutedEntity() {
    }
}
