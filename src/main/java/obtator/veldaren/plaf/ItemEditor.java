package obtator.veldaren.plaf;

public class ItemEditor {
}
