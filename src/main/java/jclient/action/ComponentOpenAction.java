package jclient.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ToolLauncher;
import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class ComponentOpenAction extends BaseAction {
    final ViewMenu menu;

    ComponentOpenAction(ViewMenu menu, FieldTag fieldTag, HelpTopic helpTopic) {
        this.menu = menu;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ToolLauncher launcher = getApp().getToolLauncher();
        Object source = actionEvent.getSource();
        Component component;
        // A non-Component source is passed to open as null instead of failing the cast. With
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
        launcher.open(component);
    }
}
