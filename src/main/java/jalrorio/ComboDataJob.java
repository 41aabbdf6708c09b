package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jclient.TradingClient;

import jfix.ComboDefinition;
import jfix.PositionType2;

import belvalio.DNUnderlyingInfo;

import elrelin.SecDef;

import jutils.Log;

/**
 * Builds the legs of a combo straight from its combo key, with no security definition round trip
 * (the immediate combo types), and hands them to the callback.
 * <p>
 * The combo key lists the legs as {@code conid_ratio} separated by ';' (for example
 * {@code 1001_1;1002_-2}); a negative ratio sells the leg. The scale factor of the definition
 * multiplies the order quantity.
 */
public class ComboDataJob implements Runnable {
    private final ComboCallback callback;
    private final ComboDefinition definition;
    private final SecDef secDef;
    private final TradingClient client;
    private final int comboTypeId;
    private final DNUnderlyingInfo underlyingInfo;

    public ComboDataJob(ComboCallback callback, ComboDefinition definition, SecDef secDef, TradingClient client,
            int comboTypeId, DNUnderlyingInfo underlyingInfo) {
        this.callback = callback;
        this.definition = definition;
        this.secDef = secDef;
        this.client = client;
        this.comboTypeId = comboTypeId;
        this.underlyingInfo = underlyingInfo;
    }

    public int getComboTypeId() {
        return comboTypeId;
    }

    public DNUnderlyingInfo getUnderlyingInfo() {
        return underlyingInfo;
    }

    public void run() {
        List<ComboLeg> legs;
        try {
            legs = parseLegs(definition.getComboKey());
        } catch (RuntimeException e) {
            Log.warn("bad combo key " + definition.getComboKey() + ": " + e);
            return;
        }
        if (legs.isEmpty()) {
            Log.warn("combo key without legs: " + definition.getComboKey());
            return;
        }
        double quantity = definition.getFactor() > 0 ? definition.getFactor() : 1;
        callback.onLegs(secDef, new ComboLegDefinition(secDef, legs, quantity));
    }

    List<ComboLeg> parseLegs(String comboKey) {
        List<ComboLeg> legs = new ArrayList<ComboLeg>();
        if (comboKey == null) {
            return legs;
        }
        int legId = 0;
        for (String part : comboKey.split(";")) {
            String p = part.trim();
            if (p.length() == 0) {
                continue;
            }
            String[] f = p.split("_");
            int conid = Integer.parseInt(f[0].trim());
            double ratio = f.length > 1 ? Double.parseDouble(f[1].trim()) : 1;
            SecDef leg = lookup(conid);
            legs.add(new ComboLeg(legId++, conid, leg == null ? null : leg.getSymbol(),
                    leg == null || leg.getType() == null ? null : leg.getType().toString(),
                    leg == null ? null : leg.getExchange(), leg == null ? null : leg.getCurrency(), null,
                    leg == null ? PositionType2.NONE : leg.getType(), null, ratio, 0));
        }
        return legs;
    }

    /** The leg's definition from the client's contract cache, null when it is not known. */
    private SecDef lookup(int conid) {
        if (client == null || client.getContractCache() == null) {
            return null;
        }
        jclient.OrderContext oc = client.getContractCache().getContract(conid);
        if (oc == null) {
            return null;
        }
        return new SecDef(conid, oc.getSymbol(), oc.getExchange(), oc.getCurrency(), oc.getSecType());
    }
}
