/*
 * Moves the tab selection from a component to the next or previous enabled tab of its nearest
 * enclosing tabbed pane, wrapping around at either end. selectTab finds the pane by walking up the
 * parents. It then steps with next until it reaches an enabled tab or comes back to the current
 * one. The two static actions expose this stepping to callers.
 */
package trader.common;

import java.awt.Container;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import jutils.Log;

/**
 * TabbedPane-based next/prev tab actions.
 *
 */
public class TabNavigation
{
    /**
     * Returns null at the top of the hierarchy, or when a table on the way up is editing, so
     * navigation is blocked while a cell is being edited.
     */
    protected static JTabbedPane findTabbedPane(Container container)
    {
        if (container instanceof JTabbedPane)
            return (JTabbedPane) container;

        if (container.getParent() == null)
            return null;

        // do not navigate if editing
        if (container instanceof JTable && ((JTable) container).isEditing())
            return null;

        return findTabbedPane(container.getParent());
    }

    private static void selectTab(JComponent source, int offset)
    {
        if (source instanceof JTabbedPane)
            return;
        JTabbedPane tabbedPane = findTabbedPane(source);
        if (tabbedPane == null) {
            Log.error("Cannot find tabbed pane ancestor");
            return;
        }
        int index = tabbedPane.getSelectedIndex();
        int tabCount = tabbedPane.getTabCount();

        // Example: with 4 tabs, tab 1 selected and offset -1, it checks tabs 0, 3 and 2, skipping
        // disabled ones, and stops back at 1 if none is enabled.
        for (int i = next(index, offset, tabCount); i != index; i = next(i, offset, tabCount)) {
            if (tabbedPane.isEnabledAt(i)) {
                if (index != i) {
                    tabbedPane.setSelectedIndex(i);
                    tabbedPane.requestFocus();
                }
                break;
            }
        }
    }

    private static int next(int i, int offset, int limit)
    {
        if (offset > 0)
            return (i + 1) % limit;
        i = (i - 1 >= 0 ? i - 1 : limit - 1);
        // Ensure that the new value is not negative
        return Math.max(0, i);
    }

    static void switchTab(JComponent source, int offset)
    {
        selectTab(source, offset);
    }

    /**
     * Action definition for select-next-tab
     */
    public final static Action nextTabAction = new NextTabAction(
        "next_tab");

    /**
     * Action definition for select-previous-tab
     */
    public final static Action prevTabAction = new PreviousTabAction(
        "prev_tab");
}
