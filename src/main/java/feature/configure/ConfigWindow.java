package feature.configure;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.Timer;

/**
 * Hooks of an open settings window: Esc closes it and other keys go to the hotkey router, focus
 * changes are checked after they settle, and closing detaches everything.
 */
public class ConfigWindow extends JPanel {

    final Window window;
    private final Component panel;
    private final RootPaneContainer frame;
    private Timer timer;

    public ConfigWindow(JDialog dialog, Component panel) {
        this.window = dialog;
        this.panel = panel;
        this.frame = dialog;
        panel.addKeyListener(new HotkeyKeyListener(this));
        if (panel instanceof ConfigTreePanel) {
            ((ConfigTreePanel) panel).getTree().addKeyListener(new HotkeyKeyListener(this));
            ((ConfigTreePanel) panel).getTree().addFocusListener(new FocusLostListener(this));
        }
        dialog.addWindowListener(new ConfigWindowCloseListener(this));
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    static RootPaneContainer frameOf(ConfigWindow w) {
        return w.frame;
    }

    static Component panelOf(ConfigWindow w) {
        return w.panel;
    }

    static Timer timerOf(ConfigWindow w) {
        return w.timer;
    }

    static Window windowOf(ConfigWindow w) {
        return w.window;
    }
}
