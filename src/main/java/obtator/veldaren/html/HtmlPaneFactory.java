package obtator.veldaren.html;

public class HtmlPaneFactory {
}
