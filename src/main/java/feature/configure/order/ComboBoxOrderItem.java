/*
 * A combo-box configuration item that acts as its own primary component. It may carry a caption
 * hint as the secondary component, and its tooltips are translated.
 */
package feature.configure.order;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import ji18n.Language;

import trader.common.ComponentFactory;
import trader.common.tag.FieldTag;
import trader.order.entry.FieldCaption;

abstract class ComboBoxOrderItem extends JComboBox
    implements OrderConfigItem
{

    public JComponent getPrimaryComponent()
    {
        return this;
    }

    public JComponent getSecondaryComponent()
    {
        // Null when no hint text was given, so callers must allow an empty secondary slot.
        return hint;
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

    public ComboBoxOrderItem(Object items[], String hintText, String toolTip)
    {
        super(items);
        ComboBoxOrderItem item;
        // The caption is created only for non-null hint text and is given this combo box.
        hint = hintText != null ? new FieldCaption(hintText, this) : null;
        item = this;
        // Only in mode 0 does the hint get the translated tooltip and factory decoration. In other
        // modes it keeps neither.
        if (0 == ConfigFlags.mode) {
            if(item.hint != null)
            {
                hint.setToolTipText(Language.translate(toolTip));
                ComponentFactory.decorate(hint);
            }
            item = this;
        }
        // The combo box itself is given the translated tooltip in every mode.
        item.setToolTipText(Language.translate(toolTip));
    }

    public FieldTag getSourceTag()
    {
        return null;
    }

    public FieldTag getDisplayTag()
    {
        return null;
    }

    private final FieldCaption hint;
}
