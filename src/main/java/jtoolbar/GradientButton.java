/*
 * Fills a toolbar button top to bottom with a gradient between two colours, then paints the button
 * over it; with either colour unset only the normal painting runs.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;

/**
 * A toolbar button painted with a vertical colour gradient.
 */
public class GradientButton extends ToolbarButton {

    private Color gradientBegin;
    private Color gradientEnd;

    public GradientButton(Action action) {
        super(action);
    }

    public void setGradientBegin(Color color) {
        gradientBegin = color;
        repaint();
    }

    public void setGradientEnd(Color color) {
        gradientEnd = color;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (gradientBegin != null && gradientEnd != null) {
            // A copy, so the paint set here never reaches the super call; it is disposed after the
            // fill.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setPaint(new GradientPaint(0, 0, gradientBegin, 0, getHeight(), gradientEnd));
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.dispose();
        }
        super.paintComponent(g);
    }
}
