package jalrorio;

/**
 * Pairs a contract record with its position model.
 */
public interface PositionSource {
    public elrelin.ContractRecord getContract();
    public PositionModel getPositionModel();
}
