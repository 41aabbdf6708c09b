package obtator.veldaren.plaf;

public class TitleStyle {
}
