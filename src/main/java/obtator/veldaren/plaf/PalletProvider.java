package obtator.veldaren.plaf;

/**
 * Gives the pallet of the current theme.
 */
public interface PalletProvider {
    Pallet getPalette();
}
