package obtator.veldaren.html;

/**
 * The HTML pane factory (see HtmlFactory).
 */
public class HtmlComponentFactory extends HtmlFactory {
    private static final HtmlComponentFactory INSTANCE = new HtmlComponentFactory();

    public static HtmlComponentFactory getInstance() {
        return INSTANCE;
    }
}
