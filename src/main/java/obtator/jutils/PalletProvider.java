package obtator.jutils;

public interface PalletProvider {
}
