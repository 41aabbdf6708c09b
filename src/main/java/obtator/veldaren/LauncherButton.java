package obtator.veldaren;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button of the login and welcome windows.
 */
public class LauncherButton extends JButton {

    public LauncherButton() {
    }

    public LauncherButton(Action action) {
        super(action);
    }
}
