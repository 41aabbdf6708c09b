package obtator.veldaren.plaf;

import javax.swing.DefaultListCellRenderer;

/**
 * A list cell renderer with the theme's insets.
 */
public class ListCellRendererBase extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    public ListCellRendererBase() {
        setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 3, 1, 3));
    }
}
