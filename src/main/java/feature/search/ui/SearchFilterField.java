/*
 * Extends a quick-filter panel with one extra toolbar component built from a given action. The
 * component is appended after the panel's own parts, styled as a toolbar item and given the text
 * field's background, and then the panel's clear button, border and status are switched on before
 * layout.
 */
package feature.search.ui;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jtoolbar.ToolbarItem;

import trader.action.TaggedAction;
import trader.common.ComponentFactory;
import trader.common.qfilter.QuickFilterPanel;

/**
 * A qfilter, with a customizable action component added.
 */
public class SearchFilterField extends QuickFilterPanel {
    private final TaggedAction action;
    private final JComponent actionComponent;

    public SearchFilterField(JTextField textField, String statusMessage, TaggedAction statusAction, TaggedAction action) {
        super(textField, statusMessage, statusAction);
        this.action = action;
        ToolbarItem tb = this.action.createToolbarComponent();
        ComponentFactory.applyToolbarStyle(new JComponent[]{tb});
        // Made opaque so that the background copied from the text field is actually painted.
        tb.setOpaque(true);
        tb.setBackground(getField().getBackground());
        actionComponent = tb;
        add(actionComponent);
        setClearButtonVisible(true);
        setBorderVisible(true);
        setStatusVisible(true);
        updateLayout();
        // Taken after updateLayout, so the preferred size already includes the added component;
        // capping the maximum at it stops layouts that honour maximum sizes from stretching the
        // panel.
        setMaximumSize(getPreferredSize());
    }
}
