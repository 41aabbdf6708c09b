package veldaren;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JViewport;

/**
 * A viewport whose view is as wide as the viewport (no horizontal scrolling) unless
 * horizontalScroll is set.
 */
public class ScrollViewport extends JViewport {
    private static final long serialVersionUID = 1L;

    private final boolean horizontalScroll;

    public ScrollViewport(Component view, boolean horizontalScroll) {
        this.horizontalScroll = horizontalScroll;
        setView(view);
    }

    @Override
    public void doLayout() {
        super.doLayout();
        Component view = getView();
        if (view != null && !horizontalScroll) {
            Dimension d = view.getPreferredSize();
            view.setSize(new Dimension(getWidth(), Math.max(d.height, getHeight())));
        }
    }
}
