package obtator.veldaren.plaf;

import java.awt.FlowLayout;

import javax.swing.SwingConstants;

/**
 * The layout of a header row. Besides the FlowLayout alignments it takes SwingConstants.EAST (3,
 * items to the right) and SwingConstants.SOUTH (5, items to the left).
 */
public class HeaderLayout extends FlowLayout {
    private static final long serialVersionUID = 1L;

    public HeaderLayout() {
        super(FlowLayout.LEFT, 2, 0);
    }

    public void setAlignment(int align) {
        if (align == SwingConstants.EAST) {
            super.setAlignment(FlowLayout.RIGHT);
        } else if (align == SwingConstants.SOUTH) {
            super.setAlignment(FlowLayout.LEFT);
        } else {
            super.setAlignment(align);
        }
    }
}
