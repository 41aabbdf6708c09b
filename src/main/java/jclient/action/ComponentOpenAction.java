package jclient.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ToolLauncher;
import jhelp.HelpTopic;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class ComponentOpenAction extends BaseAction {
    final ChartOverlay overlay;

    ComponentOpenAction(ChartOverlay chartOverlay, FieldTag fieldTag, HelpTopic helpTopic) {
        this.overlay = chartOverlay;
        super(fieldTag, helpTopic);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ToolLauncher launcher = getApp().getToolLauncher();
        Object source = actionEvent.getSource();
        Component component;
        // A non-Component source is passed to open as null instead of failing the cast. With
        // ChartOverlay.BYPASS set, the cast is unchecked.
        if (!ChartOverlay.BYPASS) {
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
