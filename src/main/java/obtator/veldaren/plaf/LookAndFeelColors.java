package obtator.veldaren.plaf;

public class LookAndFeelColors {
}
