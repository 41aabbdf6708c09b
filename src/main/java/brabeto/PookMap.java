package brabeto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Pook;

/**
 * The pooks the user selected in the portfolio view, by contract. A selection replaces the
 * previous one.
 */
class PookMap {
    private final Map<ContractID, Pook> pooks = new HashMap<ContractID, Pook>();

    synchronized Pook getPook(ContractID id) {
        return pooks.get(id);
    }

    synchronized void select(List<Pook> selection) {
        pooks.clear();
        if (selection == null) {
            return;
        }
        for (Pook p : selection) {
            pooks.put(new ContractID(p.getConid()), p);
        }
    }

    synchronized int size() {
        return pooks.size();
    }
}
