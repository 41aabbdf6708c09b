package jclient;

import javax.swing.JToolBar;

import feature.selector.FeatureSelector;

/**
 * Look helpers of the client's windows: the styler that gives toolbars the client's look.
 */
public class UiSupport {
    private final ToolbarStyler toolbarStyler = new ToolbarStyler();

    public ToolbarStyler getToolbarStyler() {
        return toolbarStyler;
    }

    /** Gives a toolbar the client's look: fixed in place, buttons raised only under the mouse. */
    public static class ToolbarStyler {
        public void style(JToolBar toolbar, FeatureSelector selector) {
            toolbar.setFloatable(false);
            toolbar.setRollover(true);
            toolbar.setBorderPainted(false);
        }
    }
}
