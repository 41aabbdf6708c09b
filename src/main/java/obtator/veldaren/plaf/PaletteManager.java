package obtator.veldaren.plaf;

public class PaletteManager {
}
