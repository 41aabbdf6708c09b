package obtator.veldaren.plaf;

public class GridBagPanelBuilder {
}
