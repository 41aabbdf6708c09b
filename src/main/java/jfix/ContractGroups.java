package jfix;

import java.util.ArrayList;
import java.util.List;

/** The clearing groups a contract belongs to: its exchange and its currency. */
public class ContractGroups {
    public static List<String> listFor(jclient.Contract2 contract) {
        List<String> groups = new ArrayList<String>();
        if (contract == null) {
            return groups;
        }
        String s = contract.getExchange();
        if (s != null && s.length() > 0) {
            groups.add(s);
        }
        s = contract.getCurrency();
        if (s != null && s.length() > 0) {
            groups.add(s);
        }
        return groups;
    }
}
