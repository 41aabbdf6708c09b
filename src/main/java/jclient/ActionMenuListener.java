/*
 * Whenever the listened menu is selected, recomputes which items of the main window's file menu
 * are enabled.
 */
package jclient;

import javax.swing.event.MenuEvent;

class ActionMenuListener extends veldaren.MenuAdapter
{

    final MainWindow outer;

    @Override
    public void menuSelected(MenuEvent e)
    {
        ((jclient.action.FileMenu)MainWindow.getFileMenuOf(outer)).updateEnabledState();
    }

    ActionMenuListener(MainWindow mainWindow)
    {
        outer = mainWindow;
    }
}
