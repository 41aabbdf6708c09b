package obtator.veldaren.plaf;

/**
 * A section title border (bold title and a line), as in the login windows.
 */
public class SectionTitle extends HeaderBorder {
    private static final long serialVersionUID = 1L;

    public SectionTitle() {
        this("");
    }

    public SectionTitle(String title) {
        super(title, HeaderStyle.SECTION);
    }

    public SectionTitle(String title, TitleStyle style) {
        this(title);
    }
}
