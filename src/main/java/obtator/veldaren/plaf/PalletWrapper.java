package obtator.veldaren.plaf;

public class PalletWrapper {
}
