/*
 * Remembers a single selected state, starting as true, and copies it to or from a check box
 * component or a Swing check box menu item.
 */
package belvalio;

import javax.swing.JCheckBoxMenuItem;

import veldaren.CheckBoxComponent;

import jxmlable.Xmlable;

public class CheckBoxConfiguration extends ExtendedConfiguration implements Xmlable {
    private static final long serialVersionUID = 1L;

    private boolean m_selected = true;

    public boolean isSelected() {
        return m_selected;
    }

    public void setSelected( boolean select) {
        m_selected = select;
    }

    public void applyTo( CheckBoxComponent component) {
        component.setSelected( m_selected);
    }

    public void applyToMenuItem( JCheckBoxMenuItem mi) {
        mi.setSelected( m_selected);
    }

    public void readFrom( CheckBoxComponent component) {
        m_selected = component.isSelected();
    }

    public void readFromMenuItem( JCheckBoxMenuItem mi) {
        m_selected = mi.isSelected();
    }

    /**
     * Returns a fixed literal name for this type, not one taken from the class object.
     */
    public String getTypeName() {
        return "CheckBoxConfiguration";
    }
}
