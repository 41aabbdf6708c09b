package jclient;

import javax.swing.event.MenuEvent;

    /**
  * Updates the main window's menu when it gets selected
  */
 class MenuSelectHandler extends veldaren.MenuSelectionAdapter
 {
	final MainWindow mainWindow;
	
    MenuSelectHandler( MainWindow mainWindow)
    {
    	this.mainWindow = mainWindow;
    }
    /**
     * This runs on every selection, so updateMenu is called each time the menu opens.
     */
    @Override
    public void menuSelected(MenuEvent e)
    {
    	MainWindow.updateMenu( mainWindow);
    }
 }
