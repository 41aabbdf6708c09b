package obtator.veldaren.plaf;

/**
 * A border with a plain title.
 */
public class TitleBorder extends HeaderBorder {
    private static final long serialVersionUID = 1L;

    public TitleBorder(String title) {
        super(title, HeaderStyle.PLAIN);
    }
}
