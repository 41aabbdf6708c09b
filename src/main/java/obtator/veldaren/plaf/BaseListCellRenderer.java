package obtator.veldaren.plaf;

/**
 * A list cell renderer with the theme's insets (see ListCellRendererBase).
 */
public class BaseListCellRenderer extends ListCellRendererBase {
    private static final long serialVersionUID = 1L;
}
