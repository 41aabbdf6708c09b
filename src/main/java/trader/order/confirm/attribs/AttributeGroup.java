package trader.order.confirm.attribs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.details.common.DetailsContext;

/**
 * A group of entries of the attribute tree under one key and label; binding the group binds its
 * children to the same details pass.
 */
public class AttributeGroup extends ConfirmAttrib {
    private final String key;
    private final String label;
    private final List children = new ArrayList();
    private final Map listeners = new HashMap();

    /** Told when an entry with the key it listens to is bound to a details pass. */
    public interface ChangeListener {
        void changed(DetailsContext context);
    }

    public AttributeGroup(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public void addChild(ConfirmAttrib child) {
        children.add(child);
    }

    /** Run once the children are added; subclasses register their listeners here. */
    protected void initialize() {
    }

    public void addListener(String attributeKey, ChangeListener listener) {
        List list = (List) listeners.get(attributeKey);
        if (list == null) {
            list = new ArrayList();
            listeners.put(attributeKey, list);
        }
        list.add(listener);
    }

    @Override
    public List getChildren() {
        return children;
    }

    @Override
    public void bind(DetailsContext context) {
        super.bind(context);
        if (context == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            context.attach((ConfirmAttrib) children.get(i));
        }
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            List list = child instanceof ConfirmAttribute
                    ? (List) listeners.get(((ConfirmAttribute) child).getAttribute().getKey()) : null;
            for (int j = 0; list != null && j < list.size(); j++) {
                ((ChangeListener) list.get(j)).changed(context);
            }
        }
    }
}
