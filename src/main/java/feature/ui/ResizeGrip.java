/*
 * Draws a small grip of diagonal lines and, while it is dragged, sets the target's preferred
 * height to the target's height at the press plus the vertical distance moved, keeping the
 * preferred width. The press records the start point and height, each drag recomputes from them,
 * and the release clears the start so motion without a press does nothing. The parent is
 * revalidated so the new size is laid out.
 */
package feature.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A corner handle: dragging it changes the preferred height of the component it belongs to.
 */
public class ResizeGrip extends JComponent {

    private final Component target;
    private boolean highlighted;
    private Point dragStart;
    private int startHeight;

    public ResizeGrip(Component target) {
        this.target = target;
        setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
        MouseAdapter drag = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                dragStart = e.getLocationOnScreen();
                startHeight = ResizeGrip.this.target.getHeight();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (dragStart == null) {
                    return;
                }
                // Never shorter than the grip itself: a start height of 100 dragged up by 150
                // gives -50, so the grip's own height is used instead.
                int height = Math.max(getHeight(), startHeight + e.getLocationOnScreen().y - dragStart.y);
                Dimension size = ResizeGrip.this.target.getPreferredSize();
                ResizeGrip.this.target.setPreferredSize(new Dimension(size.width, height));
                Component parent = ResizeGrip.this.target.getParent();
                if (parent instanceof JComponent) {
                    ((JComponent) parent).revalidate();
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                dragStart = null;
            }
        };
        addMouseListener(drag);
        addMouseMotionListener(drag);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        repaint();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(highlighted ? Color.DARK_GRAY : Color.GRAY);
        int w = getWidth();
        int h = getHeight();
        // Lines every 4 pixels back from the bottom-right corner, only while inside the shorter
        // side; a 12 by 12 grip gets lines at offsets 4 and 8.
        for (int i = 4; i < Math.min(w, h); i += 4) {
            g.drawLine(w - i, h - 1, w - 1, h - i);
        }
    }
}
