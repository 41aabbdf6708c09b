package norrivio.attribs.blotter;

import feature.destination.DestinationType;

/**
 * The order attribute naming the kind of destination (user, workgroup, desk) an order was routed
 * to.
 */
public final class OrderRoutedEntityType {
    /** The attribute's key in the order's attributes. */
    public static final String KEY = "OrderRoutedEntityType";

    private OrderRoutedEntityType() {
    }

    /** The destination type of an attribute value ("USER" or "U"), or null. */
    public static DestinationType toDestinationType(String value) {
        return DestinationType.fromString(value);
    }
}
