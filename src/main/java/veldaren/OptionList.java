package veldaren;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.border.Border;

/**
 * Selection lives in OptionListModel, not in the JList selection model. Clicks are handled by
 * OptionListMouseListener.
 */
public class OptionList extends JList {

    /**
     * Label of the "ALL" entry.
     */
    public static final String ALL_LABEL = "ALL";

    /**
     * Empty border with a small left inset.
     */
    public static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(0, 5, 0, 5);

    /**
     * Empty border with a wider left inset.
     */
    public static final Border INDENTED_BORDER = BorderFactory.createEmptyBorder(0, 15, 0, 5);

    private OptionListModel model;

    private boolean allowsToggle;

    private boolean multiSelect;

    private boolean checkRenderer;

    private boolean locked;

    /**
     * Only stored here. Other classes read it through isLocked.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Constructs a new multiple selectable {@link OptionList}.
     * 
     * @param values
     *            the values.
     */
    public OptionList(final Object[] values) {
        this(values, true);
    }

    /**
     * Constructs a new {@link OptionList} with either single or multiple select features.
     * 
     * @param values
     *            the values.
     * @param multiSelect
     *            the multiselect flag.
     */
    public OptionList(final Object[] values, final boolean multiSelect) {
        this(values, multiSelect, false);
    }

    /**
     * Constructs a new {@link OptionList} with either single or multiple select features.
     * 
     * @param values
     *            the values.
     * @param multiSelect
     *            the multiselect flag.
     * @param checkRenderer
     *            the renderer flag, only used with multiple selection.
     */
    public OptionList(final Object[] values, final boolean multiSelect, final boolean checkRenderer) {
        super();
        allowsToggle = true;
        this.multiSelect = multiSelect;
        // The check box renderer applies only to multiple selection. Single-selection lists always
        // use the label renderer.
        this.checkRenderer = multiSelect ? checkRenderer : false;
        this.setCellRenderer(this.checkRenderer ? new CheckBoxOptionRenderer(this) : new LabelOptionRenderer(this));
        model = new OptionListModel(this, values, null);
        setModel(model);
        installMouseListener();
    }

    /**
     * Returns an array containing the selected values.
     * 
     * @return the selected values.
     */
    public Object[] getSelectedOptions() {
        // Reads the selection from OptionListModel, not from JList.getSelectedValues.
        return OptionListModel.selectedValues(model);
    }

    /**
     * Enables or disables the toggle functionality for the list.
     * 
     * @param allows
     *            the allow flag.
     */
    public void setToggleAllowed(final boolean allows) {
        // When false, toggleAt does nothing. setSelectedValue and deselectAll still change the
        // selection.
        allowsToggle = allows;
    }

    /**
     * Selects the specified object from the list. If the object isn't found, no change is applied.
     * 
     * @param value
     *            the value to select.
     * @param shouldScroll
     *            the scroll flag of {@link JList#setSelectedValue}, not used.
     */
    public void setSelectedValue(final Object value, final boolean shouldScroll) {
        // The "ALL" entry selects every value rather than itself. An unknown value (negative
        // index) leaves the selection unchanged.
        int index = OptionListModel.indexOf(model, value);
        if (OptionListModel.isAllIndex(model, index)) {
            OptionListModel.setAllSelected(model, true);
        } else if (index >= 0) {
            OptionListModel.setSelected(model, index, true);
        }
    }

    /**
     * Returns true if the item at the specified index is selected.
     * 
     * @param index
     *            the item index.
     * @return true if the item at the specified index is selected.
     */
    public boolean isSelectedIndex(final int index) {
        // model is null until the constructor assigns it. Only indices at or past the end are
        // screened here; negative ones go to the model.
        if ((model == null) || (index >= model.getSize())) {
            return false;
        }
        // For the ALL entry, the answer is whether every value is selected.
        return OptionListModel.isAllIndex(model, index) ? this.isAllSelected() : OptionListModel.isSelected(model, index);
    }

    /**
     * Returns true if all values are selected.
     * 
     * @return true if all values are selected.
     */
    public boolean isAllSelected() {
        return OptionListModel.isAllSelected(model);
    }

    /**
     * Installs the mouse listener on the list.
     */
    private void installMouseListener() {
        addMouseListener(new OptionListMouseListener(this));
    }

    /**
     * Selects or deselects the item at the specified index.
     * 
     * @param index
     *            the index.
     */
    private void selectAt(final int index) {
        // Out-of-range indices and a disabled toggle are ignored. The locked flag is not consulted
        // here.
        if (!this.allowsToggle || (index < 0) || (index >= model.getSize())) {
            return;
        }
        OptionListModel.toggle(model, index);
    }

    /**
     * Clears all selections.
     */
    public void deselectAll() {
        // Clears through the model, including the ALL entry.
        OptionListModel.setAllSelected(model, false);
    }
    
    /**
     * Designated accessor method for access from the inner classes
     * of this type.
     * 
     * @param list An instance of this type.
     */
    static boolean isMultiple(final OptionList list) {
        return list.multiSelect;
    }
    
    /**
     * Designated accessor method for access from the inner classes
     * of this type.
     * 
     * @param list An instance of this type.
     */
    static boolean isToggleAllowed(final OptionList list) {
        return list.allowsToggle;
    }
    
    /**
     * Designated accessor method for access from the inner classes
     * of this type.
     * 
     * @param list An instance of this type.
     * @param index The index.
     */
    static void toggleAt(final OptionList list, final int index) {
        list.selectAt(index);
    }
    
    /**
     * Designated accessor method for access from the inner classes
     * of this type.
     * 
     * @param list An instance of this type.
     */
    static OptionListModel getModel(final OptionList list) {
        return list.model;
    }
    
    /**
     * Designated accessor method for access from the inner classes
     * of this type.
     * 
     * @param list An instance of this type.
     */
    static boolean isLocked(final OptionList list) {
        return list.locked;
    }

}
