package obtator.veldaren.plaf;

public class JtsComboBoxUI {
}
