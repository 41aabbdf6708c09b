package obtator.veldaren.plaf;

public class LayoutBuilder {
}
