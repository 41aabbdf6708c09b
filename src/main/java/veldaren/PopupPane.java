package veldaren;

import java.awt.Window;

import javax.swing.JWindow;

/**
 * A borderless window shown over its owner for a popup's content.
 */
public class PopupPane extends JWindow {
    public PopupPane(Window owner) {
        super(owner);
    }
}
