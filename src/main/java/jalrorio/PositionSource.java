/*
 * Interface that supplies a contract record and a position model.
 */
package jalrorio;

public interface PositionSource {
    public jclient.record.ContractRecord getContract();
    public brabeto.PositionModel getPositionModel();
}
