package obtator.veldaren.plaf;

public class PlafTheme {
}
