package obtator.veldaren.plaf;

public class UiStyles {
}
