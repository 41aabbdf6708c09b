package obtator.veldaren.plaf;

public class IconFactory {
}
