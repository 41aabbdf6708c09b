package obtator.veldaren.html;

public class HtmlFactory {
}
