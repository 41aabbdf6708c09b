package obtator.veldaren.plaf;

public class HeaderBorder {
}
