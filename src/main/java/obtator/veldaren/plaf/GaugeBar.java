/*
 * A progress bar fixed to the range 0..100 that keeps a text color and a frame color; setting the
 * frame color also replaces its border.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JProgressBar;

/**
 * A bar showing a value 0..100 with text in it.
 */
public class GaugeBar extends JProgressBar {
    private static final long serialVersionUID = 1L;

    private Color textColor = Color.black;
    private Color frameColor = Color.black;

    public GaugeBar() {
        super(0, 100);
    }

    public void setTextColor(Color c) {
        textColor = c;
        repaint();
    }

    public Color getTextColor() {
        return textColor;
    }

    /**
     * Installs a one-pixel line border of c, which replaces any border the look and feel set.
     */
    public void setFrameColor(Color c) {
        frameColor = c;
        setBorder(javax.swing.BorderFactory.createLineBorder(c));
    }

    public Color getFrameColor() {
        return frameColor;
    }

    /**
     * Keeps the current preferred height and changes only the width.
     */
    public void setPreferredWidth(int width) {
        setPreferredSize(new Dimension(width, getPreferredSize().height));
    }
}
