package jutils;

import javax.swing.JFrame;

/**
 * A frame of the client. The close box runs onClose(); a closable frame is marked closing first.
 */
public class BaseFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    private boolean closable = true;
    private boolean closing;

    public BaseFrame() {
        this("");
    }

    public BaseFrame(String title) {
        super(title);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseHandler(this));
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean isClosing() {
        return closing;
    }

    /** The close box was used: disposes the frame. */
    protected void onClose() {
        dispose();
    }

    static boolean isClosable(BaseFrame frame) {
        return frame.closable;
    }

    static void setClosing(BaseFrame frame, boolean closing) {
        frame.closing = closing;
    }
}
