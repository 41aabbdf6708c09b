package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The entries of an OptionList and which of them are selected. A multi-select list has an "ALL"
 * entry first, which stands for every value at once.
 */
class OptionListModel extends AbstractListModel {
    private static final long serialVersionUID = 1L;

    private final OptionList list;
    private final Object[] values;
    private final boolean[] selected;
    private final boolean hasAll;

    OptionListModel(OptionList list, Object[] values, Object initial) {
        this.list = list;
        this.values = values == null ? new Object[0] : values.clone();
        this.selected = new boolean[this.values.length];
        this.hasAll = OptionList.isMultiple(list);
        if (initial != null) {
            int i = valueIndex(initial);
            if (i >= 0) {
                selected[i] = true;
            }
        }
    }

    public int getSize() {
        return values.length + (hasAll ? 1 : 0);
    }

    public Object getElementAt(int index) {
        if (hasAll) {
            return index == 0 ? OptionList.ALL_LABEL : values[index - 1];
        }
        return values[index];
    }

    private int valueIndex(Object value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null ? value == null : values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private void changed() {
        fireContentsChanged(this, 0, getSize() - 1);
        list.repaint();
    }

    /** Index in the list of the value ("ALL" included), or -1. */
    static int indexOf(OptionListModel model, Object value) {
        if (model.hasAll && OptionList.ALL_LABEL.equals(value)) {
            return 0;
        }
        int i = model.valueIndex(value);
        return i < 0 ? -1 : i + (model.hasAll ? 1 : 0);
    }

    static boolean isAllIndex(OptionListModel model, int index) {
        return model.hasAll && index == 0;
    }

    static boolean isSelected(OptionListModel model, int index) {
        int i = index - (model.hasAll ? 1 : 0);
        return i >= 0 && i < model.selected.length && model.selected[i];
    }

    /** True when there are values and all of them are selected. */
    static boolean isAllSelected(OptionListModel model) {
        if (model.selected.length == 0) {
            return false;
        }
        for (boolean b : model.selected) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    static void setAllSelected(OptionListModel model, boolean value) {
        java.util.Arrays.fill(model.selected, value);
        model.changed();
    }

    /** Selects (or clears) one entry; a single-select list keeps only that one. */
    static void setSelected(OptionListModel model, int index, boolean value) {
        int i = index - (model.hasAll ? 1 : 0);
        if (i < 0 || i >= model.selected.length) {
            return;
        }
        if (value && !OptionList.isMultiple(model.list)) {
            java.util.Arrays.fill(model.selected, false);
        }
        model.selected[i] = value;
        model.changed();
    }

    /** A click: "ALL" selects or clears everything, other entries flip (or become the only one). */
    static void toggle(OptionListModel model, int index) {
        if (isAllIndex(model, index)) {
            setAllSelected(model, !isAllSelected(model));
        } else if (OptionList.isMultiple(model.list)) {
            setSelected(model, index, !isSelected(model, index));
        } else {
            setSelected(model, index, true);
        }
    }

    /** The selected values, in list order. */
    static Object[] selectedValues(OptionListModel model) {
        List<Object> result = new ArrayList<Object>();
        for (int i = 0; i < model.values.length; i++) {
            if (model.selected[i]) {
                result.add(model.values[i]);
            }
        }
        return result.toArray();
    }
}
