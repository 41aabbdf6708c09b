package obtator.veldaren.plaf;

public class HeaderLayout {
}
