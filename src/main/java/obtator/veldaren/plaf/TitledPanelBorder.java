package obtator.veldaren.plaf;

public class TitledPanelBorder {
}
