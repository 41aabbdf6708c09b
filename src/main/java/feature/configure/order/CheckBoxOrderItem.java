/*
 * A checkbox-based configuration item whose checkbox is the secondary component and an empty panel
 * the primary one. It supplies fixed answers for validity, visibility and tags.
 */
package feature.configure.order;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.tag.FieldTag;

abstract class CheckBoxOrderItem extends JCheckBox
    implements OrderConfigItem
{

    public JComponent getPrimaryComponent()
    {
        // An empty panel created with the item, so the item fills the primary slot with a
        // placeholder.
        return panel;
    }

    public JComponent getSecondaryComponent()
    {
        return this;
    }

    @Override
    public void setEnabled(boolean enable)
    {
        super.setEnabled(enable);
    }

    public boolean isInputValid()
    {
        return true;
    }

    public boolean isVisibleFlag()
    {
        return true;
    }

    public CheckBoxOrderItem(FieldTag field, String toolTip)
    {
        // A null field yields an unlabelled checkbox.
        super(field == null ? "" : field.getLabel());
        // The tooltip is passed through translation before it is shown.
        toolTip = Language.translate(toolTip);
        setToolTipText(toolTip);
    }

    public FieldTag getSourceTag()
    {
        // Both tag getters return null.
        return null;
    }

    public FieldTag getDisplayTag()
    {
        return null;
    }

    private final JPanel panel = new JPanel();
}
