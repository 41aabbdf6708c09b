package veldaren;

import javax.swing.JMenuBar;

/**
 * Menu bar of the application windows.
 */
public class JtsMenuBar extends JMenuBar {
    private static final long serialVersionUID = 1L;
}
