package feature.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

/**
 * A rich tooltip for a component (usually a table): while the mouse rests on it, the value the
 * source gives for that point is drawn by the renderer in a popup.
 */
public abstract class TableToolTip {

    private final JComponent component;
    private final TipSource source;
    private final JComponent[] renders;
    private final MouseAdapter mouseHandler;
    private Popup popup;

    protected TableToolTip(JComponent component, TipSource source, JComponent[] renders) {
        this.component = component;
        this.source = source;
        this.renders = renders;
        this.mouseHandler = new MouseAdapter() {
            public void mouseMoved(MouseEvent e) {
                show(e.getPoint());
            }

            public void mouseExited(MouseEvent e) {
                hide();
            }
        };
        component.addMouseMotionListener(mouseHandler);
        component.addMouseListener(mouseHandler);
    }

    /** The renderer for this source's values. */
    protected abstract TipRenderer createRenderer(TipSource tableModel);

    public JComponent[] getRenders() {
        return renders;
    }

    private void show(Point point) {
        hide();
        Object value = source == null ? null : source.getTipValue(point);
        if (value == null) {
            return;
        }
        JComponent tip = createRenderer(source).getTipComponent(value);
        if (tip == null) {
            return;
        }
        Point screen = new Point(point.x + 12, point.y + 16);
        SwingUtilities.convertPointToScreen(screen, component);
        popup = PopupFactory.getSharedInstance().getPopup(component, tip, screen.x, screen.y);
        popup.show();
    }

    private void hide() {
        if (popup != null) {
            popup.hide();
            popup = null;
        }
    }

    /** Stops following the component. */
    public void dispose() {
        hide();
        component.removeMouseMotionListener(mouseHandler);
        component.removeMouseListener(mouseHandler);
    }

    /** A plain tooltip component with the value's text. */
    protected static JComponent textTip(Object value) {
        JToolTip tip = new JToolTip();
        tip.setTipText(String.valueOf(value));
        return tip;
    }
}
