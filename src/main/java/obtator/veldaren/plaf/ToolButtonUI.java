package obtator.veldaren.plaf;

public class ToolButtonUI {
}
