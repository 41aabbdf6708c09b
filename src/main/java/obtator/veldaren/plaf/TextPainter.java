package obtator.veldaren.plaf;

public class TextPainter {
}
