/*
 * Contract for one editable order-default setting. It loads from and saves to a default, reports
 * selection and enablement for a default, and exposes primary and secondary components and tags.
 */
package feature.configure.order;

import javax.swing.JComponent;

import belvalio.OrderDefault;

import trader.common.DisplayException;
import trader.common.tag.FieldTag;

public interface OrderConfigItem
{

    public abstract boolean isSelected(OrderDefault orderDefault);

    public abstract void setEnabled(boolean flag);

    public abstract void load(OrderDefault orderDefault);

    public abstract void save(OrderDefault orderDefault);

    public abstract boolean isEnabledFor(OrderDefault orderDefault);

    public abstract JComponent getPrimaryComponent();

    public abstract JComponent getSecondaryComponent();

    public abstract FieldTag getSourceTag();

    public abstract FieldTag getDisplayTag();

    /**
     * Validation may throw a DisplayException instead of returning false.
     */
    public abstract boolean isInputValid() throws DisplayException;
}
