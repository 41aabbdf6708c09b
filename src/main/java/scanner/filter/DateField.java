package scanner.filter;

import feature.date.DatePicker;

import java.awt.Component;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;

/**
 * A date field
 */
public class DateField extends AbstractField {
    /**
     * The constructors leave this false. It takes part in equals and toString.
     */
    private boolean m_isFuture;


    /** True for a field that takes future dates only. */
    static boolean disallowsPast(DateField field) {
        return field.m_isFuture;
    }


    DateField() {
    }


    DateField(String field, String name, String suffix) {
        super(field, name, suffix);
    }

    // Overrides
    @Override
    public boolean equals(Object o) {
        // A DateField equals another only when the future flag and all the base fields match.
        if (!(o instanceof DateField)) {
            return false;
        } else {
            DateField f = (DateField)o;

            if (f.m_isFuture != m_isFuture) {
                return false;
            } else {
                return super.equals(o);
            }
        }
    }

    @Override
    public String toString() {
        return "DateField: m_isFuture [" + m_isFuture + "], " + super.toString();
    }

    @Override
    public final FilterNode createNode(FilterBuilder owner, AdvancedFilter filter, FilterController l) {
        Component c = getComponent();

        if (c == null) {
            // The picker is the component, and it must be a DatePicker for the cast below.
            c = new DateFieldPicker(this, l);
            setComponent(c);
        }

        // Set the value
        DatePicker dp = (DatePicker)c;
        dp.setValue(filter.getValue(getCode()));

        // Create the editor
        DateFieldEditor ed = new DateFieldEditor(this, c, this, dp);
        // Key and focus listeners go on the picker's text field, where typing happens. Picked
        // dates arrive through the picker listener below.
        addListeners(dp.getTextField(), ed, l);

        // Now add events
        dp.addListener(new DateFieldListener(this, l, ed));

        // return it
        return ed;
    }
}
