package jclient.page;

/**
 * Where a page action is shown.
 */
public enum ActionTarget {
    /** A button of a window's tool bar: its text is shown as the tooltip too. */
    TOOLBAR
}
