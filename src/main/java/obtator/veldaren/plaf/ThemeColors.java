package obtator.veldaren.plaf;

public class ThemeColors {
}
