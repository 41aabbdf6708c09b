package obtator.veldaren.plaf;

public class LookAndFeelManager {
}
