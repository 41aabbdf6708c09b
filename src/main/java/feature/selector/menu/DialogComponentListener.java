package feature.selector.menu;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Releases the selector dialog's window once the dialog is hidden (closed by OK or Cancel). */
class DialogComponentListener extends ComponentAdapter {

    private final Window dialog;

    DialogComponentListener(Window dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        dialog.removeComponentListener(this);
        dialog.dispose();
    }
}
