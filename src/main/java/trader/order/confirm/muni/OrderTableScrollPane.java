/*
 * Scroll pane that hides its view until told the rows are loaded, painting a no-data message as an
 * overlay meanwhile. loaded starts false; RefreshCallback sets it true when a response arrives,
 * after which the children paint and the overlay draws nothing. The preferred size is fixed at 800
 * by 500, and getBorder returns null whatever border is set.
 */
package trader.order.confirm.muni;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.border.Border;

import veldaren.ComponentViewport;
import veldaren.OverlayScrollPane;

import trader.common.tag.TagLabels;

/**
 * Scroll pane that paints the table only once its rows are loaded and shows a message before that.
 */
public class OrderTableScrollPane extends OverlayScrollPane {
    private static final Dimension PREFERRED_SIZE = new Dimension(800, 500);
    private boolean loaded;

    @Override
    public Dimension getPreferredSize() {
        return PREFERRED_SIZE;
    }

    @Override
    public Border getBorder() {
        return null;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public OrderTableScrollPane(Component view) {
        super(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_NEVER);
        this.setViewport(new ComponentViewport(view, false));
    }

    @Override
    protected void paintChildren(Graphics g) {
        if (loaded) {
            super.paintChildren(g);
        }
    }

    @Override
    public void paintOverlay(Graphics2D g) {
        if (this.loaded) {
            return;
        }
        this.drawMessage(g, TagLabels.NO_DATA_MESSAGE.text(), true);
    }
}
