package scanner;

import java.util.ArrayList;

import jfix.ComboLegDef;

import jutils.Log;

/**
 * The legs of a combination contract in a scan result, parsed from its legs text: legs are
 * separated by ';', the parts of a leg (contract id, ratio, side, exchange) by '/'. A leg that
 * cannot be read is logged and left out.
 */
public class LegList extends ArrayList {
    public LegList(String legs) {
        if (Log.isEmpty(legs))
            return;
        String[] items = legs.split(";");
        for (int i = 0; i < items.length; i++) {
            String[] p = items[i].trim().split("/");
            try {
                int conid = Integer.parseInt(p[0].trim());
                int ratio = p.length > 1 ? Integer.parseInt(p[1].trim()) : 1;
                char side = p.length > 2 && p[2].trim().length() > 0 ? p[2].trim().charAt(0) : 'B';
                String exchange = p.length > 3 ? p[3].trim() : null;
                add(new ComboLegDef(conid, ratio, side, exchange));
            } catch (RuntimeException e) {
                Log.warn("Scanner leg not read: " + items[i]);
            }
        }
    }

}
