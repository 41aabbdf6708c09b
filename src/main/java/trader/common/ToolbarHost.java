package trader.common;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jtoolbar.MenuButton;

/**
 * A toolbar: its panel and its items in order. The model knows the items placed on it (by
 * position), those excluded and the feature group of each; the items that do not fit the panel
 * go to the overflow button of the overflow manager.
 */
public class ToolbarHost
{
    /** Which items the toolbar holds, and the feature group (entry) of each. */
    public static class Model
    {
        private final Map<Object, Object> entries = new HashMap<Object, Object>();
        private Component rollupButton;

        public boolean contains(Object item)
        {
            return entries.containsKey(item);
        }

        public Object getEntry(Object item)
        {
            return entries.get(item);
        }

        /** The button that rolls the toolbar up, if the panel has one. */
        public Component getRollupButton(JComponent panel)
        {
            return rollupButton != null && rollupButton.getParent() == panel ? rollupButton : null;
        }
    }

    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final List<Object> items = new ArrayList<Object>();
    private final Map<Object, Integer> positions = new HashMap<Object, Integer>();
    private final Set<Object> excluded = new HashSet<Object>();
    private final Model model = new Model();
    private final ToolbarOverflowManager overflow;

    /** A toolbar of the items in order, each placed at its index and in the given feature group (or none). */
    public ToolbarHost(List<? extends Component> placed, Map<Object, Object> groups)
    {
        for (int i = 0; i < placed.size(); i++) {
            Component item = placed.get(i);
            items.add(item);
            positions.put(item, Integer.valueOf(i));
            model.entries.put(item, groups == null ? null : groups.get(item));
        }
        overflow = new ToolbarOverflowManager(this);
        refresh();
    }

    public JComponent getPanel()
    {
        return panel;
    }

    public Model getModel()
    {
        return model;
    }

    public List<Object> getItems()
    {
        return items;
    }

    public void addComponentListener(ComponentListener listener)
    {
        panel.addComponentListener(listener);
    }

    public boolean isExcluded(Object item)
    {
        return excluded.contains(item);
    }

    /** The item's place on the toolbar, or -1 for an item not placed yet. */
    public int getPosition(Object item)
    {
        Integer position = positions.get(item);
        return position == null ? -1 : position.intValue();
    }

    /** Places the item at the position; items placed there or later move one on. */
    public void insertAt(int index, Object item)
    {
        for (Map.Entry<Object, Integer> e : positions.entrySet()) {
            if (e.getValue().intValue() >= index)
                e.setValue(Integer.valueOf(e.getValue().intValue() + 1));
        }
        positions.put(item, Integer.valueOf(index));
        excluded.remove(item);
    }

    /** Lays the placed items out in position order, as many as fit the panel. */
    public void refresh()
    {
        panel.removeAll();
        overflow.reset();
        List<Object> placed = new ArrayList<Object>();
        for (Object item : items) {
            if (item instanceof Component && !isExcluded(item) && getPosition(item) >= 0)
                placed.add(item);
        }
        placed.sort((a, b) -> getPosition(a) - getPosition(b));
        for (Object item : placed) {
            if (overflow.fits((Component) item))
                panel.add((Component) item);
        }
    }

    /** Lays the toolbar out again, with its overflow button. */
    public void relayout()
    {
        overflow.rebuild();
        panel.revalidate();
        panel.repaint();
    }

    public void addOverflowButton(MenuButton button)
    {
        panel.add(button);
    }

    public void removeOverflowButton(MenuButton button)
    {
        panel.remove(button);
    }
}
