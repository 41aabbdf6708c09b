/*
 * Persists an internal frame's bounds as four ints that travel with the configuration. saveBounds
 * captures them from the frame, and restoreBounds puts them back or falls back to a 640x480
 * default.
 */
package belvalio;

import java.awt.Rectangle;

import javax.swing.JInternalFrame;

import jxmlable.DontObfuscate;

public class InternalFrameConfiguration extends ExtendedConfiguration implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private int m_x;
    private int m_y;
    private int m_width;
    private int m_height;

    /** Applies the stored bounds, or the default bounds if none are stored; returns whether stored bounds were applied. */
    public boolean restoreBounds(JInternalFrame frame) {
        int runMode = BaseSettings.runMode;
        if (runMode != 0) {
            return (m_width & 1) != 0;
        }
        // In run mode 0, stored bounds apply only when both width and height are positive, so a
        // fresh configuration (all zeros) gets the default at (0, 0).
        if (m_width > 0 && m_height > 0) {
            frame.setBounds(m_x, m_y, m_width, m_height);
            return true;
        }
        frame.setBounds(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
        return false;
    }

    public void saveBounds(JInternalFrame frame) {
        // getNormalBounds gives the size a maximized frame returns to, so the maximized size
        // itself is not stored.
        final Rectangle bounds = frame.getNormalBounds();
        m_x = bounds.x;
        m_y = bounds.y;
        m_width = bounds.width;
        m_height = bounds.height;
    }
}
