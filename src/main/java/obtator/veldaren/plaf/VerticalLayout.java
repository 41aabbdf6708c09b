package obtator.veldaren.plaf;

public class VerticalLayout {
}
