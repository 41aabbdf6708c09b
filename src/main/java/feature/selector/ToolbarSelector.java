package feature.selector;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;

import jclient.TradingClient;

import jtoolbar.ToolbarButton;

import trader.common.tag.FieldTag;

/**
 * Lets the user choose which actions a toolbar shows. Subclasses add their actions (a label and
 * an item each) in populateActions; choosing an item puts its button on the attached toolbars,
 * removing it takes the button off.
 */
public abstract class ToolbarSelector implements SelectorPanel {

    private final TradingClient client;
    private final boolean multiple;
    private final List labels = new ArrayList();
    private final List actions = new ArrayList();
    private final Map contexts = new HashMap();

    protected ToolbarSelector(TradingClient client, boolean multiple) {
        this.client = client;
        this.multiple = multiple;
    }

    protected TradingClient getClient() {
        return client;
    }

    /** Whether an item may be put on a toolbar more than once. */
    public boolean isMultiple() {
        return multiple;
    }

    /** Fills the list of actions. */
    public void initialize() {
        labels.clear();
        actions.clear();
        populateActions();
    }

    public abstract void populateActions();

    public void addAction(FieldTag label, Object item) {
        labels.add(label);
        actions.add(item);
    }

    /** The distinct items, in the order they were added. */
    public Object[] getItems() {
        Set items = new LinkedHashSet(actions);
        return items.toArray();
    }

    /** The label the item was added with, else its text. */
    public String getLabel(Object item) {
        int i = actions.indexOf(item);
        if (i >= 0 && labels.get(i) != null) {
            return ((FieldTag) labels.get(i)).getText();
        }
        return String.valueOf(item);
    }

    public void attachComponent(JComponent c, SelectorContext context) {
        contexts.put(c, context);
    }

    public void removeComponent(JComponent c) {
        contexts.remove(c);
    }

    public void close() {
        contexts.clear();
    }

    public boolean isEnabledFor(JComponent c, Object item) {
        return true;
    }

    /** Puts the item's button at the end of the toolbar. */
    public void onActionSelected(JComponent c, Object item) {
        Component button = toComponent(c, item);
        if (button != null) {
            c.add(button);
            changed(c);
        }
    }

    /** Takes the item's button off the toolbar. */
    public void onActionRemoved(JComponent c, Object item) {
        int index = getActionIndex(c, item);
        if (index >= 0) {
            c.remove(index);
            changed(c);
        }
    }

    /** Moves the item's button from oldIndex to the item's place. */
    public void onActionChanged(JComponent c, Object item, int oldIndex) {
        if (oldIndex >= 0 && oldIndex < c.getComponentCount()) {
            Component moved = c.getComponent(oldIndex);
            c.remove(oldIndex);
            int index = Math.min(Math.max(getActionIndex(c, item), 0), c.getComponentCount());
            c.add(moved, index);
            changed(c);
        }
    }

    /** The position of the item's button on the toolbar, -1 when it isn't there. */
    public int getActionIndex(JComponent c, Object item) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (child == item) {
                return i;
            }
            if (child instanceof AbstractButton && item != null && ((AbstractButton) child).getAction() == item) {
                return i;
            }
            if (item instanceof ToolbarButton && ((ToolbarButton) item).getButton() == child) {
                return i;
            }
        }
        return -1;
    }

    /** The toolbar button of an item; none by default. */
    public ToolbarButton getButton(JComponent c, Object item) {
        return null;
    }

    private Component toComponent(JComponent c, Object item) {
        ToolbarButton button = getButton(c, item);
        if (button != null) {
            return button.getButton();
        }
        if (item instanceof ToolbarButton) {
            return ((ToolbarButton) item).getButton();
        }
        if (item instanceof Component) {
            return (Component) item;
        }
        if (item instanceof Action) {
            return new JButton((Action) item);
        }
        return null;
    }

    private void changed(JComponent c) {
        c.revalidate();
        c.repaint();
        SelectorContext context = (SelectorContext) contexts.get(c);
        if (context != null) {
            context.selectionChanged(c);
        }
    }
}
