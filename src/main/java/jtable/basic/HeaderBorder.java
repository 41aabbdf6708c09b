/*
 * Draws a line along the bottom edge as a Swing border. The insets reserve exactly the line's
 * thickness below the content, so layout leaves room for what paintBorder fills.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The line under a table header (or a header row): a line of the given colour and thickness along
 * the bottom edge.
 */
public class HeaderBorder extends AbstractBorder {
    private static final long serialVersionUID = 1L;

    private Color m_color;
    private final int m_thickness;

    public HeaderBorder(Color color, int thickness) {
        m_color = color;
        // A negative thickness becomes 0, so the insets and fill height never go negative.
        m_thickness = Math.max(0, thickness);
    }

    public Color getColor() {
        return m_color;
    }

    public void setColor(Color color) {
        m_color = color;
    }

    public int getThickness() {
        return m_thickness;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color old = g.getColor();
        // A null colour falls back to the component's foreground; the caller's colour is restored
        // afterwards.
        g.setColor(m_color != null ? m_color : c.getForeground());
        // Fills the last m_thickness pixel rows: height 20 and thickness 2 fill rows y+18 and
        // y+19.
        g.fillRect(x, y + height - m_thickness, width, m_thickness);
        g.setColor(old);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(0, 0, m_thickness, 0);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(0, 0, m_thickness, 0);
        return insets;
    }
}
