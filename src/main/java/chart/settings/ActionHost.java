package chart.settings;

import trader.action.ActionEntry;
import trader.action.ActionHandle;

/**
 * Resolves chart actions to handles and reports availability, checked state and enabled state for
 * each handle.
 */
public interface ActionHost {

    ActionHandle resolveAction(ChartAction action);

    ActionEntry findAction(String id);

    boolean isAvailable(ActionHandle action);

    boolean isChecked(ActionHandle action);

    boolean isEnabled(ActionHandle action);

}
