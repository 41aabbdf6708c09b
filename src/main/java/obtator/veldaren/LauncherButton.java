package obtator.veldaren;

public class LauncherButton {
}
