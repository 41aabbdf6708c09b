package trader.order.confirm.attribs;

/**
 * An entry of the confirmation window's attribute rows: it has a label.
 */
public interface AttribEntry {
    String getLabel();
}
