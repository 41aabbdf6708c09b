/*
 * Describes a filter bounded by a minimum and a maximum field sharing one data string, and builds
 * a UI node whose kind follows the two field types. Validity, equality, field names and the
 * display name all come from the pair; the derived fields, display name and name list are built on
 * first use and kept in transient fields, so they are rebuilt after deserialization rather than
 * saved.
 */
package scanner.filter;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import scanner.filter.ui.NoCheckRangeNode;
import scanner.filter.ui.NumericRangeNode;
import scanner.filter.ui.OrderedRangeNode;
import scanner.filter.ui.TextRangeNode;

public class RangeFilter extends AbstractFilter {
    public AbstractField getMinField() {
        return m_min;
    }

    public AbstractField getMaxField() {
        return m_max;
    }

    public boolean isSkipValidation() {
        return m_skipValidation;
    }

    RangeFilter() {}

    /**
     * Only this constructor sets the bounds; the no-argument one leaves both null, which isValid
     * reports as invalid.
     */
    RangeFilter(DoubleField min, DoubleField max, String value) {
        super(value);
        m_min = min;
        m_max = max;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) { return true; }
        if(!(o instanceof RangeFilter)) { return false; }
        RangeFilter that = (RangeFilter) o;
        // Two range filters match when the base state and both bounds match; the skip-validation
        // flag and the caches are not compared.
        return super.equals(o) && Log.areEqual(this.m_min, that.m_min) && Log.areEqual(this.m_max, that.m_max);
    }

    @Override
    public String toString() {
        return "RangeFilter: " + super.toString() + ", m_min [" + m_min + "], m_max [" + m_max + "]";
    }

    @Override
    public boolean isValid() {
        // Both bounds must exist and be valid and the data string must be non-empty.
        return ((m_min != null) && m_min.isValid()) && ((m_max != null) && m_max.isValid()) && Log.isNotEmpty(getData());
    }

    /* builds a filter node for this filter */
    @Override
    public FilterNode createNode(FilterBuilder filterBuilder, AdvancedFilter filter, FilterController controller) {
        /* if both fields are number fields create a NumericRangeNode */
        if((m_min instanceof AbstractNumberField) && (m_max instanceof AbstractNumberField)) {
            return new NumericRangeNode(this, filterBuilder, filter, controller);
        } else if((m_min instanceof DateField) && (m_max instanceof DateField)) {
            return new OrderedRangeNode(this, filterBuilder, filter, controller);
        } else if((m_min instanceof StringField) && (m_max instanceof StringField)) {
            /* Text fields only */
            return new TextRangeNode(this, filterBuilder, filter, controller);
        } else {
            // Reached for mixed pairs such as a DateField with a StringField, which log a warning,
            // or for two fields of one class outside the three matched kinds, which log at info
            // level.
            if(!m_min.getClass().equals(m_max.getClass())) {
                Log.warn("Using heterogeneous range filter for m_min [" + m_min + "], m_max [" + m_max + "]");
            } else {
                Log.info("Using heterogeneous range filter for m_min [" + m_min.getClass() + "], m_max [" + m_max.getClass() + "]");
            }
            return new NoCheckRangeNode(this, filterBuilder, filter, controller);
        }
    }

    @Override
    public List getFieldNames() {
        // Built once, in min-then-max order, and the same list is returned to every caller.
        if(valueList == null) {
            valueList = new ArrayList();
            valueList.add(m_min.getProperty());
            valueList.add(m_max.getProperty());
        }
        return valueList;
    }

    public AbstractField getSpinnerField() {
        /* lazily created spinner field for this filter's data */
        if(spinnerFieldCache == null) {
            // The data string serves as both property and description, with no tooltip.
            spinnerFieldCache = new SpinnerDoubleField(getData(), getData(), null);
        }

        return spinnerFieldCache;
    }

    public AbstractField getTextField() {
        if(textFieldCache == null) {
            textFieldCache = new StringField(getData(), getData(), null);
        }

        return textFieldCache;
    }

    @Override
    public String getDisplayName() {
        if(displayName == null) {
            // A max description of "Price Below" gives "Price", and a Reuters filter shows "Price
            // (Reuters)"; the result is cached after the first call.
            displayName = getMaxField().getDescription();
            int pos = displayName.indexOf(" Below");
            if(pos != -1) {
                displayName = displayName.substring(0, pos);
            }
            if(isReuters()) {
                displayName += " (Reuters)";
            }
        }
        return displayName;
    }

    @Override
    public boolean getValue(String val) {
        // True when the text names either bound's property or equals the data string.
        return (this.getMinField().getProperty().equals(val)  || this.getMaxField().getProperty().equals(val) || this.getData().equals(val));
    }

    private AbstractField m_min;
    private AbstractField m_max;
    private transient AbstractField spinnerFieldCache;
    private transient AbstractField textFieldCache;
    private boolean m_skipValidation;
    private transient String displayName;
    private transient List valueList;
}
