package obtator.veldaren.plaf;

public class ArrowIcons {
}
