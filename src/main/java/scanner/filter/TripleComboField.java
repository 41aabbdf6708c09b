/*
 * Drives three linked combo boxes fed from a TripleValues tree and exposes them as one filter
 * field. The first node build creates the combo helper and makes its first combo the field's
 * component; every build then restores the saved selection and rebinds the combo listeners to the
 * new editor and controller.
 */
package scanner.filter;

import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;

/** A field that uses 3 combo
 * boxes to allow for combos that have more than 2 levels
 *
 */
public class TripleComboField extends AbstractField {
	/**
	 * Static, so one list is shared by every instance.
	 */
	private static final List sharedList = new ArrayList();
	public static final String SEPARATOR = "|";

    public TripleComboBoxes getHelper() {
        return helper;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public TripleValues getTripleMap() {
        return m_tripleMap;
    }

    TripleComboField() {
	}

    @Override
    public FilterNode createNode(FilterBuilder filterBuilder, AdvancedFilter filter, FilterController controller) {

		 // The helper is created only here, so if a component was set before the first build the
		 // helper stays null and no selection or listeners are set up.
		 if (getComponent() == null)
		 {
            helper =new TripleComboBoxes(this,m_tripleMap);
	 		setComponent(helper.getFirstCombo());

		 }

			final String value = filter.getValue(getProperty());
			if(helper!=null && value!=null){
			// Resetting the first combo and disabling the lower two before selectValue means a
			// saved value is applied from a reset state.
			getHelper().getFirstCombo().setSelectedIndex(0);
				getHelper().getSecondCombo().setEnabled(false);
				getHelper().getThirdCombo().setEnabled(false);
	            TripleComboBoxes.selectValue(helper,value);
			}

		// The editor is built before the listeners because each new listener is bound to it.
		final TripleComboFilterEditor ret = new TripleComboFilterEditor(this, getComponent(),  this);

       if(helper!=null){
	     // Each createNode call replaces the listeners added by the previous call.
	     helper.getFirstCombo().removeItemListener(m_firstListener);
	     helper.getSecondCombo().removeItemListener(m_secondListener);
	     helper.getThirdCombo().removeItemListener(m_thirdListener);
	     m_firstListener = new ComboChangeListener(this,controller,ret);
	     m_secondListener = new ComboChangeListenerB(this,controller,ret);
	     m_thirdListener = new ComboChangeListenerC(this,controller,ret);
	     helper.getFirstCombo().addItemListener(m_firstListener);
	     helper.getSecondCombo().addItemListener(m_secondListener);
	     helper.getThirdCombo().addItemListener(m_thirdListener);
       }

        return ret;
    }

	static List getSharedList() {
		return sharedList;
	}

	/** The combo helper the node works with, in the editor's mode (basic or advanced). */
	public TripleComboBoxes helperOf(boolean advanced){
		return helper;
	}

	static TripleComboBoxes helperOf(final TripleComboField field){
		return field.helper;
	}
	 private TripleValues m_tripleMap;
	 private transient boolean loading;
	 private transient TripleComboBoxes helper;
	 private transient ItemListener m_firstListener, m_secondListener, m_thirdListener;

}
