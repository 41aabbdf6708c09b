package obtator.veldaren.plaf;

public class HeaderStyle {
}
