package trader.order.confirm.attribs;

import java.util.ArrayList;
import java.util.List;

import feature.details.common.DetailsContext;

/**
 * A group of entries of the attribute tree under one key and label; binding the group binds its
 * children to the same details pass.
 */
public class AttributeGroup extends ConfirmAttrib {
    private final String key;
    private final String label;
    private final List children = new ArrayList();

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
    }
}
