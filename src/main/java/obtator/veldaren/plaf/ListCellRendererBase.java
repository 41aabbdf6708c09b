package obtator.veldaren.plaf;

public class ListCellRendererBase {
}
