package obtator.veldaren.plaf;

public class JtsRoundedButtonUI {
}
