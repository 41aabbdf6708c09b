package obtator.veldaren.html;

/**
 * The HTML pane factory (see HtmlFactory).
 */
public class HtmlPaneFactory extends HtmlFactory {
    private static final HtmlPaneFactory INSTANCE = new HtmlPaneFactory();

    public static HtmlPaneFactory getInstance() {
        return INSTANCE;
    }
}
