/*
 * Opens the portfolio view through the application's ToolLauncher, passing the default submit
 * handler, true, the default tab placement and the component that fired the event.
 */
package jclient.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ToolLauncher;
import jhelp.HelpTopic;
import portfolio.SubmitHandler;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;
import trader.tab.TabPlacement;

class ShowPortfolioAction extends BaseAction {
    final ViewMenu menu;

    ShowPortfolioAction(ViewMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // The launcher is looked up on each trigger, so this action keeps no reference to it
        // between events.
        ToolLauncher launcher = getApp().getToolLauncher();
        SubmitHandler handler = SubmitHandler.DEFAULT;
        TabPlacement placement = TabPlacement.DEFAULT;
        Object source = actionEvent.getSource();
        Component component;
        // A source that is not a Component is passed on as null instead of failing the cast. With
        // ViewMenu.BYPASS set, the cast is unchecked.
        if (!ViewMenu.BYPASS) {
            if (!(source instanceof Component)) {
                component = null;
            } else {
                source = actionEvent.getSource();
                component = (Component) source;
            }
        } else {
            component = (Component) source;
        }
        // The arguments are handler, flag, placement and component, in that order; the flag is
        // true on every call here, and the component may be null.
        launcher.showPortfolio(handler, true, placement, component);
    }
}
