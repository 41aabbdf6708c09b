package brabeto;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The positions an analysis model has taken from its portfolio's events, by contract, in the
 * order they came; its risk feed (JalvaTra) is told of each.
 */
public class PositionModel {
    private final Map<ContractID, Position2> positions = new LinkedHashMap<ContractID, Position2>();
    private final PortfolioModel2 owner;

    PositionModel(PortfolioModel2 owner) {
        this.owner = owner;
    }

    /** The model's risk feed takes each position it is given, with its quantity. */
    synchronized void addPosition(Position2 position) {
        positions.put(new ContractID(position.getConid()), position);
        owner.getJalvaTra().addPosition(position);
    }

    /** Sets the quantity of a known position; an unknown contract is left alone. */
    synchronized void setQuantity(ContractID id, double quantity) {
        Position2 p = positions.get(id);
        if (p != null) {
            p.setQuantity(quantity);
            owner.getJalvaTra().addPosition(p);
        }
    }

    synchronized void updatePosition(ContractID id, Position2 position) {
        positions.put(id, position);
        owner.getJalvaTra().addPosition(position);
    }

    synchronized Position2 getPosition(ContractID id) {
        return positions.get(id);
    }

    synchronized void removePosition(ContractID id) {
        positions.remove(id);
    }

    synchronized int size() {
        return positions.size();
    }

    synchronized void clear() {
        positions.clear();
    }
}
