package trader.order.confirm.attribs;

import java.util.List;

import feature.details.common.DetailAttrib;
import feature.details.common.DetailsContext;

/**
 * An entry of the confirmation window's attribute tree, bound to the order's details while the
 * window reads them.
 */
public abstract class ConfirmAttrib implements DetailAttrib, AttribEntry, DetailsContext.Binding {
    private DetailsContext context;

    public void bind(DetailsContext context) {
        this.context = context;
    }

    /** The details pass this entry is bound to; null when unbound. */
    protected DetailsContext getDetailsContext() {
        return context;
    }

    /** Whether the entry shows for the details pass; shown unless a subclass says otherwise. */
    public boolean isActive(DetailsContext context) {
        return true;
    }

    /** A leaf has no children. */
    public List getChildren() {
        return null;
    }
}
