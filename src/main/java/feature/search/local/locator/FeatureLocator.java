/*
 * Opening a feature shows the selector dialog on the default window, with the target's text. Only
 * confirming the dialog switches on the matching selector group. The target may be a group itself
 * or anything whose string form names one.
 */
package feature.search.local.locator;

import feature.selector.SelectorGroup;
import feature.selector.menu.DialogListener;
import feature.selector.menu.SelectorDialog;
import jclient.TradingClient;

/**
 * Locator of a feature: opening it offers to switch the feature on.
 */
public class FeatureLocator extends LocatorKind {

    private final Object target;

    public FeatureLocator(Object target) {
        // Both the code and the dialog text are the target's string form, which is "null" for a
        // null target.
        super(String.valueOf(target));
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    @Override
    public void open() {
        SelectorDialog.showOnDefaultWindow(new DialogListener() {
            public void onOK() {
                // the feature's group is switched on
                SelectorGroup group = target instanceof SelectorGroup ? (SelectorGroup) target
                        : SelectorGroup.find(String.valueOf(target));
                // When no group is found by that name, confirming does nothing.
                if (group != null) {
                    TradingClient.getInstance().getSelectorController().setSelected(group, true);
                }
            }

            // Cancelling leaves every group unchanged.
            public void onCancel() {
            }
        }, String.valueOf(target));
    }
}
