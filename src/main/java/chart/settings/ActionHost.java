/*
 * Maps a ChartAction to a BaseAction, finds handlers by string id, and reports availability,
 * checked and enabled state.
 */
package chart.settings;

import trader.action.ActionHandler;
import trader.action.BaseAction;

public interface ActionHost {

    BaseAction resolveAction(ChartAction action);

    ActionHandler findAction(String id);

    boolean isAvailable(BaseAction action);

    boolean isChecked(BaseAction action);

    boolean isEnabled(BaseAction action);

}
