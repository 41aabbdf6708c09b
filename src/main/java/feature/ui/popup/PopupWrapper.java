/*
 * Places the content panel at absolute coordinates and sizes itself to cover both the content,
 * moved by the content offset and inset by a margin, and the anchor point. Each setter copies its
 * point and reruns the layout, so the size follows the latest offset and anchor. Painting fills
 * and outlines a rounded box around the content in the content's background colour, then draws a
 * line from the anchor halfway toward the box's centre.
 */
package feature.ui.popup;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The balloon around the popup's content: a rounded frame, shifted by the content offset, with
 * a pointer to the anchor point.
 */
class PopupWrapper extends JComponent {

    private static final int MARGIN = 4;

    private final JPanel main;
    private Point contentOffset = new Point();
    private Point anchor = new Point();

    PopupWrapper(JPanel main) {
        this.main = main;
        setLayout(null);
        add(main);
        setOpaque(false);
        relayout();
    }

    void setContentOffset(Point offset) {
        contentOffset = new Point(offset);
        relayout();
    }

    void setAnchor(Point anchor) {
        this.anchor = new Point(anchor);
        relayout();
    }

    private void relayout() {
        Dimension d = main.getPreferredSize();
        main.setBounds(contentOffset.x + MARGIN, contentOffset.y + MARGIN, d.width, d.height);
        // Offset 10 and content width 100 give 118; an anchor at x 150 widens this to 151 so the
        // anchor pixel lies inside.
        int w = Math.max(contentOffset.x + d.width + 2 * MARGIN, anchor.x + 1);
        int h = Math.max(contentOffset.y + d.height + 2 * MARGIN, anchor.y + 1);
        setPreferredSize(new Dimension(w, h));
        setSize(w, h);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int x = contentOffset.x;
        int y = contentOffset.y;
        int w = main.getWidth() + 2 * MARGIN - 1;
        int h = main.getHeight() + 2 * MARGIN - 1;
        g2.setColor(main.getBackground());
        g2.fillRoundRect(x, y, w, h, 12, 12);
        g2.setColor(Color.GRAY);
        g2.setStroke(new BasicStroke(1f));
        g2.drawRoundRect(x, y, w, h, 12, 12);
        int cx = x + w / 2;
        int cy = y + h / 2;
        g2.drawLine(anchor.x, anchor.y, cx + (anchor.x - cx) / 2, cy + (anchor.y - cy) / 2);
        g2.dispose();
    }
}
