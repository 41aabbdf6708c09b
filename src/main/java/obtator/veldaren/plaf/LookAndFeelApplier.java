package obtator.veldaren.plaf;

public class LookAndFeelApplier {
}
