package obtator.veldaren.plaf;

public interface PalletProvider {
}
