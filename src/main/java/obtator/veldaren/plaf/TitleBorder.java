package obtator.veldaren.plaf;

public class TitleBorder {
}
