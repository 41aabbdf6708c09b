package obtator.veldaren.plaf;

/**
 * A panel border with a section title.
 */
public class TitledPanelBorder extends HeaderBorder {
    private static final long serialVersionUID = 1L;

    public TitledPanelBorder(String title) {
        super(title, HeaderStyle.SECTION);
    }
}
