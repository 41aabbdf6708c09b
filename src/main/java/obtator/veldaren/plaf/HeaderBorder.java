/*
 * Paints a title above a component's content and, when the style asks for it, a separator line
 * after the title. getBorderInsets reserves the title's height at the top and paintBorder draws
 * into that band; both take their font from font(), so the two agree on it. Colors come from
 * UIManager at paint time, with fixed fallbacks.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * A border that draws a title at the top of its component, and in the SECTION style a line from
 * the title to the right edge.
 */
public class HeaderBorder extends AbstractBorder {
    private static final long serialVersionUID = 1L;

    private String title;
    private final HeaderStyle style;
    private Insets insets = new Insets(0, 0, 0, 0);

    public HeaderBorder(String title, HeaderStyle style) {
        this.title = title;
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setInsets(Insets insets) {
        // The insets are copied, so later changes to the caller's Insets object do not move the
        // title.
        this.insets = (Insets) insets.clone();
    }

    /**
     * Uses Label.font, else the component's font, else 12-point Dialog, each in the style's
     * weight.
     */
    private Font font(Component c) {
        Font f = UIManager.getFont("Label.font");
        if (f == null) {
            f = c.getFont();
        }
        return f == null ? new Font("Dialog", style.getFontStyle(), 12) : f.deriveFont(style.getFontStyle());
    }

    public Insets getBorderInsets(Component c) {
        FontMetrics fm = c.getFontMetrics(font(c));
        // For example, insets.top 4 and a font height of 15 give a top inset of 21; the 2 leaves a
        // gap below the title.
        return new Insets(insets.top + fm.getHeight() + 2, insets.left, insets.bottom, insets.right);
    }

    /**
     * Writes into i and returns it, rather than returning a new object.
     */
    public Insets getBorderInsets(Component c, Insets i) {
        Insets n = getBorderInsets(c);
        i.top = n.top;
        i.left = n.left;
        i.bottom = n.bottom;
        i.right = n.right;
        return i;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Font f = font(c);
        g.setFont(f);
        FontMetrics fm = g.getFontMetrics();
        Color fg = UIManager.getColor("Label.foreground");
        g.setColor(fg == null ? Color.black : fg);
        String text = title == null ? "" : title;
        int baseline = y + insets.top + fm.getAscent();
        g.drawString(text, x + insets.left, baseline);
        if (style.hasLine()) {
            int lineX = x + insets.left + fm.stringWidth(text) + 4;
            // The line sits at half the ascent above the baseline. With insets.top 0, y 0 and
            // ascent 12, the baseline is 12 and the line is at 6, starting 4 pixels past the
            // title.
            int lineY = baseline - fm.getAscent() / 2;
            Color sep = UIManager.getColor("Separator.foreground");
            g.setColor(sep == null ? Color.gray : sep);
            g.drawLine(lineX, lineY, x + width - insets.right - 1, lineY);
        }
    }
}
