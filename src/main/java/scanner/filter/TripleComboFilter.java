/*
 * Describes a filter backed by a three-level combo field; it is always reported valid and builds a
 * ComboFilterNode for its UI.
 */
package scanner.filter;

import java.util.ArrayList;
import java.util.List;

import scanner.AdvancedFilter;
import scanner.filter.ui.ComboFilterNode;
import scanner.filter.ui.FilterNode;

public class TripleComboFilter extends AbstractFilter {
    public TripleComboField getTripleField() {
        return m_triField;
    }

    /* builds a filter node for this filter */
    @Override
    public FilterNode createNode(FilterBuilder filterBuilder, AdvancedFilter filter, FilterController controller) {
        return new ComboFilterNode(this, filterBuilder, filter, controller);
    }

    public ArrayList getValues() {
        if (values == null){
            // Built once as [data, property] and returned as is afterwards; getFieldNames hands
            // out this same list, so the data string is listed with the field's property.
            values = new ArrayList();
            values.add(getData());
            values.add(m_triField.getProperty());
        }
        return values;
    }

    @Override
    public boolean getValue(String val) {
        // True when the text equals the data string or the field's property.
        return (getValues().contains(val));
    }

    @Override
    public String getDisplayName() {
        return m_triField.getDescription();
    }

    @Override
    public List getFieldNames() {
        return getValues();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    private TripleComboField m_triField;
    private transient ArrayList values;
}
