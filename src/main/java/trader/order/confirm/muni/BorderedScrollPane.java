/*
 * Scroll pane that shows a view through a ComponentViewport, scrolls only vertically, prefers 600
 * by 350 pixels and pads each side with an empty border: the default gap's height on top and
 * bottom, its width left and right.
 */
package trader.order.confirm.muni;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import veldaren.ComponentViewport;

import trader.common.ComponentFactory;

class BorderedScrollPane extends JScrollPane {
    public BorderedScrollPane(Component view) {
        super(VERTICAL_SCROLLBAR_AS_NEEDED,
                HORIZONTAL_SCROLLBAR_NEVER);
        this.setViewport(new ComponentViewport(view));
        this.setPreferredSize(new Dimension(600, 350));
        this.setBorder(BorderFactory.createEmptyBorder(ComponentFactory.DEFAULT_GAP.height,
                ComponentFactory.DEFAULT_GAP.width, ComponentFactory.DEFAULT_GAP.height, ComponentFactory.DEFAULT_GAP.width));
    }
}
