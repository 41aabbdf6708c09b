package obtator.veldaren.plaf;

public class PanelWrapper {
}
