package obtator.veldaren.plaf;

public class BaseListCellRenderer {
}
