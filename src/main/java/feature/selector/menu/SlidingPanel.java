package feature.selector.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * A menu that slides over a source panel: open lays it in the window's popup layer over the source
 * (leaving the reserved columns of the source free), close takes it away again. Subclasses say
 * which of the source's components it takes over.
 */
public abstract class SlidingPanel extends JPanel implements SelectorMenu {

    /** The plain style: the menu covers the source at once. */
    public static final int DEFAULT_STYLE = 0;

    private final JPanel source;
    private final int reservedColumns;
    private JLayeredPane layer;
    private int style = DEFAULT_STYLE;

    protected SlidingPanel(JPanel source, int reservedColumns) {
        super(new BorderLayout());
        this.source = source;
        this.reservedColumns = reservedColumns;
    }

    /** Whether a component of the source is shown in this menu. */
    protected abstract boolean accepts(JComponent component);

    public JPanel getSource() {
        return source;
    }

    public int getStyle() {
        return style;
    }

    public boolean isOpen() {
        return layer != null;
    }

    public void open(int style) {
        this.style = style;
        close();
        JRootPane root = SwingUtilities.getRootPane(source);
        if (root == null) {
            return;
        }
        for (Component c : source.getComponents()) {
            if (c instanceof JComponent && accepts((JComponent) c)) {
                c.setVisible(true);
            }
        }
        layer = root.getLayeredPane();
        Point at = SwingUtilities.convertPoint(source.getParent() == null ? source : source.getParent(),
                source.getLocation(), layer);
        int reserved = reservedColumns * source.getFontMetrics(source.getFont()).charWidth('m');
        Rectangle bounds = new Rectangle(at.x + Math.min(reserved, source.getWidth()), at.y,
                Math.max(0, source.getWidth() - reserved), source.getHeight());
        setBounds(bounds);
        layer.add(this, JLayeredPane.POPUP_LAYER);
        layer.revalidate();
        layer.repaint();
    }

    public void close() {
        if (layer == null) {
            return;
        }
        Container l = layer;
        layer = null;
        l.remove(this);
        l.repaint();
    }
}
