package obtator.veldaren.plaf;

public class HorizontalPanelBuilder {
}
