package trader.order.confirm.attribs;

/**
 * The root of the confirmation window's attribute tree.
 */
public class AttribLayout extends AttributeGroup {
    public AttribLayout() {
        super("ORDER", "");
    }
}
