package obtator.veldaren.plaf;

public class ListPanel {
}
