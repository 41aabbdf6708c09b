package veldaren;

import java.awt.Frame;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;

/**
 * A named dialog of the application: the bounds it is closed with are remembered under its name
 * and given back the next time a dialog of that name opens.
 */
public class DialogFrame extends JDialog {
    private static final long serialVersionUID = 1L;
    private static final Map<String, Rectangle> savedBounds = new HashMap<String, Rectangle>();

    private final Object application;
    private final String frameName;

    public DialogFrame(Object application, String frameName, Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        this.application = application;
        this.frameName = frameName;
        setName(frameName);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public Object getApplication() {
        return application;
    }

    public String getFrameName() {
        return frameName;
    }

    /** Bounds saved for this dialog's name, or null. */
    public Rectangle getSavedBounds() {
        synchronized (savedBounds) {
            Rectangle r = savedBounds.get(frameName);
            return r == null ? null : new Rectangle(r);
        }
    }

    /** Puts the dialog where a dialog of the same name was last closed. */
    public boolean restoreBounds() {
        Rectangle r = getSavedBounds();
        if (r == null) {
            return false;
        }
        setBounds(r);
        return true;
    }

    @Override
    public void dispose() {
        if (frameName != null && isDisplayable()) {
            synchronized (savedBounds) {
                savedBounds.put(frameName, getBounds());
            }
        }
        super.dispose();
    }
}
