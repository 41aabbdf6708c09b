/*
 * A selector combo box whose items are auto-stop types. Each item's enabled state and selector
 * group come from its AutoStopType. In mode 0, any item that is not an AutoStopType is treated as
 * NONE.
 */
package feature.configure.order;

import feature.selector.SelectorGroup;

import pelbetec.order.AutoStopType;

import veldaren.SelectorComboBox;

public class OrderUnitComboBox extends SelectorComboBox
{

    public OrderUnitComboBox(Object items[])
    {
        // The UI is refreshed right after the items are installed.
        super(items);
        updateUI();
    }

    @Override
    public boolean isItemEnabled(Object item)
    {
        Object candidate = item;
        AutoStopType stopType;
        // In mode 0 a non-AutoStopType item, including null, maps to NONE. For example, a String
        // item is enabled only if NONE is available.
        if (0 == ConfigFlags.mode) {
            if (!(candidate instanceof AutoStopType)) {
                stopType = AutoStopType.NONE;
            }
            else {
                candidate = item;
                stopType = (AutoStopType)candidate;
            }
        }
        else {
            // In other modes the cast is unchecked, so any item that is not an AutoStopType throws
            // ClassCastException.
            stopType = (AutoStopType)candidate;
        }
        AutoStopType selected = stopType;
        return selected.isAvailable();
    }

    @Override
    public SelectorGroup getItemSelector(Object item)
    {
        Object candidate = item;
        AutoStopType stopType;
        // The same mapping as isItemEnabled applies, so both methods agree on which type an item
        // stands for.
        if (0 == ConfigFlags.mode) {
            if (!(candidate instanceof AutoStopType)) {
                stopType = AutoStopType.NONE;
            }
            else {
                candidate = item;
                stopType = (AutoStopType)candidate;
            }
        }
        else {
            stopType = (AutoStopType)candidate;
        }
        AutoStopType selected = stopType;
        // The type's selector is cast to SelectorGroup, so it must be one.
        return (SelectorGroup)selected.getSelector();
    }
}
