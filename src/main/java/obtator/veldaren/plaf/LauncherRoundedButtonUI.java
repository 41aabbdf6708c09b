package obtator.veldaren.plaf;

public class LauncherRoundedButtonUI {
}
