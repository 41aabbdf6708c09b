/*
 * Wraps a component with a column of up and down arrow buttons on its right, with the content in
 * the center. The buttons get no actions here; callers reach them through the getters and add
 * their own listeners.
 */
package feature.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A component with up and down arrows beside it (to move rows).
 */
public class ArrowsContainer extends JPanel {

    private final BasicArrowButton up = new BasicArrowButton(BasicArrowButton.NORTH);
    private final BasicArrowButton down = new BasicArrowButton(BasicArrowButton.SOUTH);

    public ArrowsContainer(JComponent content) {
        super(new BorderLayout());
        add(content, BorderLayout.CENTER);
        // Both arrows share one column stretched to the container's height, so up sits at the top
        // and down at the bottom.
        JPanel arrows = new JPanel(new BorderLayout());
        arrows.add(up, BorderLayout.NORTH);
        arrows.add(down, BorderLayout.SOUTH);
        add(arrows, BorderLayout.EAST);
    }

    public BasicArrowButton getUpButton() {
        return up;
    }

    public BasicArrowButton getDownButton() {
        return down;
    }
}
