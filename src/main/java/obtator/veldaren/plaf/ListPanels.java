package obtator.veldaren.plaf;

public class ListPanels {
}
