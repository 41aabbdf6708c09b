package obtator.veldaren.plaf;

public class PlafIcons {
}
