package scanner.filter;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import scanner.filter.ui.RangeNodeBase;
import trader.common.DisplayException;

/**
 * Lays out the nodes of the advanced filter editor: each filter creates its node through
 * createNode(this, ...), the top-level nodes register with add, and simple filters hand their
 * component in with addComponent. Also the default FilterController of the editor: it builds the
 * filter from all registered nodes and keeps the last valid one.
 */
public class FilterBuilder extends JPanel implements FilterController {
    private final boolean advanced;
    private final List nodes = new ArrayList();
    private final Map components = new LinkedHashMap();
    private AdvancedFilter filter;
    private boolean valid = true;
    private int row;

    public FilterBuilder(boolean advanced) {
        super(new GridBagLayout());
        this.advanced = advanced;
    }

    /**
     * Creates a node for each filter over the given starting values and lays it out.
     */
    public FilterBuilder(Collection filters, AdvancedFilter start, boolean advanced) {
        this(advanced);
        filter = start == null ? new AdvancedFilter() : start.copyAsAdvancedFilter();
        for (Iterator it = filters.iterator(); it.hasNext(); ) {
            AbstractFilter f = (AbstractFilter) it.next();
            FilterNode node = f.createNode(this, filter, this);
            if (!nodes.contains(node)) {
                add(node);
            }
        }
    }

    public boolean isAdvanced() {
        return advanced;
    }

    /** Registers a top-level node (a range or combo node registers itself after its children). */
    public void add(FilterNode node) {
        nodes.add(node);
        Component c = node.getComponent();
        // a field builds its component once and reuses it, so one laid out in an earlier editor moves here
        if (c != null && c.getParent() != this && !components.containsValue(c)) {
            addRow(node.getField() == null ? null : node.getField().getDisplayName(), c);
        }
        if (node instanceof RangeNodeBase) {
            // the upper bound sits in the row below its lower bound
            FilterNode high = ((RangeNodeBase) node).getHighFilter();
            if (high.getComponent() != null && high.getComponent().getParent() != this) {
                addRow(high.getField().getDisplayName(), high.getComponent());
            }
        }
    }

    /** Places the component of a simple filter under its name. */
    public void addComponent(AbstractFilter owner, Component c) {
        if (c == null || components.containsKey(owner)) {
            return;
        }
        components.put(owner, c);
        if (c.getParent() != this) {
            addRow(owner.getDescription(), c);
        }
    }

    private void addRow(String label, Component c) {
        Insets in = new Insets(2, 4, 2, 4);
        super.add(new JLabel(label == null ? "" : label), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, in, 0, 0));
        super.add(c, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, in, 0, 0));
        row++;
    }

    /** Every registered node writes its value into a new filter; the first invalid one throws. */
    public AdvancedFilter buildFilter() throws DisplayException {
        AdvancedFilter ret = new AdvancedFilter();
        for (Iterator it = nodes.iterator(); it.hasNext(); ) {
            ((FilterNode) it.next()).apply(ret);
        }
        return ret;
    }

    public void applyFilter(AdvancedFilter f) {
        filter = f;
        valid = true;
    }

    public void onInvalid() {
        valid = false;
    }

    public boolean isValidFilter() {
        return valid;
    }

    public AdvancedFilter getFilter() {
        return filter;
    }
}
