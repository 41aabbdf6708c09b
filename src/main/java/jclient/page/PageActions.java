package jclient.page;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;

import trader.action.BaseAction;
import trader.common.tag.FieldTag;

/**
 * Actions of a page window that open a tool for the window's account: the tool is the one named
 * by the component the action is fired from (see jclient.ToolLauncher).
 */
public final class PageActions {
    /** The key under which an action keeps the account it acts for. */
    public static final String ACCOUNT = "account";

    private PageActions() {
    }

    public static BaseAction create(FieldTag tag, boolean selected, ActionTarget target, String account) {
        BaseAction action = new BaseAction(tag) {
            @Override
            public void performAction(ActionEvent e) {
                Object source = e.getSource();
                getApp().getToolLauncher().open(source instanceof Component ? (Component) source : null);
            }
        };
        action.putValue(Action.SELECTED_KEY, Boolean.valueOf(selected));
        action.putValue(ACCOUNT, account);
        if (target == ActionTarget.TOOLBAR) {
            action.putValue(Action.SHORT_DESCRIPTION, tag.getText());
        }
        return action;
    }
}
