package feature.configure.panels.generic;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;
import trader.common.tag.FieldTag;

/**
 * One bound option of a settings page. Subclasses read the stored value in getValue and write it
 * in setValue; the editor is a check box (plain key), a combo box (key and choices) or a number
 * spinner (key and a min/max pair of field tags).
 */
public abstract class ConfigSetting {

    private final String key;
    private final Object[] options;
    private final FieldTag minTag;
    private final FieldTag maxTag;
    private final JComponent component;
    private JPanel row;

    public ConfigSetting(String key) {
        this(key, null, null, null);
    }

    public ConfigSetting(String key, Object[] options) {
        this(key, options, null, null);
    }

    public ConfigSetting(String key, FieldTag min, FieldTag max) {
        this(key, null, min, max);
    }

    private ConfigSetting(String key, Object[] options, FieldTag min, FieldTag max) {
        this.key = key;
        this.options = options;
        this.minTag = min;
        this.maxTag = max;
        if (options != null) {
            component = new JComboBox(options);
        } else if (min != null || max != null) {
            component = new JSpinner(new SpinnerNumberModel(0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1));
        } else {
            component = new JCheckBox(getLabel());
        }
        component.setName(key);
    }

    protected abstract Object getValue();

    protected abstract void setValue(Object value);

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return key == null ? "" : Language.translate(key);
    }

    public Object[] getOptions() {
        return options;
    }

    public FieldTag getMinTag() {
        return minTag;
    }

    public FieldTag getMaxTag() {
        return maxTag;
    }

    /** The editor: a JCheckBox, JComboBox or JSpinner. */
    public JComponent getComponent() {
        return component;
    }

    /** The editor with its label, as the page lays it out. */
    public JComponent getRow() {
        if (row == null) {
            row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 1));
            row.setOpaque(false);
            if (!(component instanceof JCheckBox)) {
                row.add(new JLabel(getLabel()));
            }
            row.add(component);
            row.setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        return row;
    }

    /** Shows the stored value in the editor. */
    public void load() {
        Object value = getValue();
        if (component instanceof JCheckBox) {
            ((JCheckBox) component).setSelected(Boolean.TRUE.equals(value));
        } else if (component instanceof JComboBox) {
            ((JComboBox) component).setSelectedItem(value);
        } else if (component instanceof JSpinner && value instanceof Number) {
            ((JSpinner) component).setValue(Integer.valueOf(((Number) value).intValue()));
        }
    }

    /** The value the editor holds now. */
    public Object getEditedValue() {
        if (component instanceof JCheckBox) {
            return Boolean.valueOf(((JCheckBox) component).isSelected());
        } else if (component instanceof JComboBox) {
            return ((JComboBox) component).getSelectedItem();
        } else {
            return ((JSpinner) component).getValue();
        }
    }

    /** Stores the edited value when it differs from the stored one. */
    public void apply() {
        Object edited = getEditedValue();
        Object stored = getValue();
        if (edited == null ? stored != null : !edited.equals(stored)) {
            setValue(edited);
        }
    }

    public void setEnabled(boolean enabled) {
        component.setEnabled(enabled);
    }
}
