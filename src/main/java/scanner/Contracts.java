package scanner;

import java.util.Vector;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class Contracts extends Vector implements ListOfXmlables,
        DontObfuscate {

    public Contracts() {
        super();
    }

    public Contracts(int initialCapacity) {
        super(initialCapacity);
    }

    public Class getElementClass() {
        return Contract.class;
    }

    public String getElementTagName() {
        return null;
    }

    /**
     * Tries to find a contract with corresponding contract id, legs string
     * and under comp id. All three must match.
     *
     * @param contractId
     * @param userSetLegs
     * @param underCompId
     * @return a contract, if found, or null
     */
    public Contract findContract(int contractId, String userSetLegs,
            String underCompId) {
        Contract result = null;
        for (Contract c : (Iterable<Contract>) this) {
            // Log.isEqual is used for the strings, so a null legs or under comp argument matches a
            // contract whose field is null. The first match in list order wins.
            if (contractId == c.getContractId()
                    && Log.isEqual(userSetLegs, c.getLegs())
                    && Log.isEqual(underCompId, c.getUnderComp())) {
                result = c;
                break;
            }
        }
        return result;
    }

    public void renumberRanks() {
        // Ranks follow list position: three contracts get 0, 1 and 2.
        for (int i = 0; i < size(); i++) {
            ((Contract) get(i)).setRank(i);
        }
    }

    /**
     * Overridden only to make Vector's protected removeRange public. fromIndex is inclusive and
     * toIndex exclusive. Ranks are not renumbered.
     */
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }

}
