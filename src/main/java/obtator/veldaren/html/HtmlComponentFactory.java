package obtator.veldaren.html;

public class HtmlComponentFactory {
}
