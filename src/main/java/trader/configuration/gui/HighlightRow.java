/*
 * Message row with an error icon and read-only text, painted with a horizontal gradient. The
 * gradient runs from the header color shared with MessagePanel to the row's own color. Rows are
 * created through MessagePanel.createInfoRow, which uses the package-private constructor.
 */
package trader.configuration.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import jutils.GlobalFlags;

import trader.common.ComponentFactory;
import trader.common.Icons;

public final class HighlightRow extends JPanel {

    private final Color color;
    private final JTextPane textPane;

    HighlightRow(String message, Color color) {
        super();
        this.textPane = new JTextPane();
        this.color = color;
        textPane.setText(message);
        setBackground(MessagePanel.getHeaderColor());
        // The text pane is transparent, has no highlighter and is not editable. The gradient shows
        // through it, and the text can't be selected or changed.
        textPane.setOpaque(false);
        textPane.setHighlighter(null);
        textPane.setEditable(false);
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(Icons.ERROR.getIcon());
        iconLabel.setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(ComponentFactory.createSpacer());
        add(iconLabel);
        add(ComponentFactory.createSpacer());
        add(textPane);
        setBorder(BorderFactory.createCompoundBorder(ComponentFactory.createBorder(), BorderFactory.createEmptyBorder(5, 0, 5, 0)));
        // With opacity off, Swing doesn't fill a flat background over the gradient painted in
        // paint.
        setOpaque(false);
    }

    public void setText(String text) {
        textPane.setText(text);
    }

    @Override
    public void paint(Graphics g) {
        int flag = MessagePanel.paintCount;
        Rectangle rect = getVisibleRect();
        // The gradient ends at one and a half times the visible width, so the row color is only
        // partly reached. For a 200-pixel row, the right edge sits at 200/300 of the blend.
        GradientPaint gp = new GradientPaint(0F, 0F, MessagePanel.getHeaderColor(), (int) (rect.width * 1.5), 0F, color, false);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(gp);
        // The fill is done before super.paint so the icon and text draw on top of it.
        g2d.fillRect(0, 0, rect.width, rect.height);
        super.paint(g);
        if (flag != 0) {
            GlobalFlags.paintToggle = !GlobalFlags.paintToggle;
        }
    }
}
