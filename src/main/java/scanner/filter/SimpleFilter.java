/*
 * Describes a filter over one field with a data string; validity, equality, the listed field name
 * and the display name all come from that field, and node creation is handed to the field itself.
 */
package scanner.filter;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;

public class SimpleFilter extends AbstractFilter {
    public AbstractField getField() {
        return m_field;
    }

    public void setField(AbstractField f) {
        m_field = f;
    }

    public SimpleFilter() {
    }

    SimpleFilter(AbstractField f, String value) {
        super(value);
        m_field = f;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) { return true; }
        if(!(o instanceof SimpleFilter)) { return false; }
        SimpleFilter that = (SimpleFilter) o;
        return super.equals(o) && Log.areEqual(this.m_field, that.m_field);
    }

    @Override
    public String toString() {
        return "SimpleFilter: " + super.toString() + ", m_field [" + m_field + "]";
    }

    @Override
    public boolean isValid() {
        return (m_field != null) && m_field.isValid() && Log.isNotEmpty(getData());
    }

    /* builds a filter node for this filter */
    @Override
    public FilterNode createNode(FilterBuilder filterBuilder, AdvancedFilter filter, FilterController controller) {
        // The field builds its node first because it may create its component during that call
        // (StringField does so when it has none); registering afterwards keeps a null from
        // reaching addComponent on the first build.
        FilterNode ret = m_field.createNode(filterBuilder, filter, controller);
        filterBuilder.addComponent(this, m_field.getComponent());
        return ret;
    }

    @Override
    public List getFieldNames() {
        // Built on the first call from the field set at that time; a later setField does not
        // change the cached name.
        if(valueList == null) {
            valueList = new ArrayList();
            valueList.add(m_field.getProperty());
        }
        return valueList;
    }

    @Override
    public String getDisplayName() {
        return m_field.getDescription();
    }

    @Override
    public boolean getValue(String val) {
        return (this.getField().getProperty().equals(val) || this.getData().equals(val));
    }

    private AbstractField m_field;
    private transient List valueList;
}
