package obtator.veldaren.plaf;

public class PalletMetalTheme {
}
