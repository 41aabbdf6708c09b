package jclient;

import elrelin.SecDef;

/**
 * Builds the order context of a contract the server defined (combos included), and keeps it in
 * the client's contract cache so the same contract gives the same context.
 */
public class OrderBuilder {
    private final ContractCache cache;

    public OrderBuilder(ContractCache cache) {
        this.cache = cache;
    }

    public OrderContext buildOrder(SecDef secDef, Object definition) {
        if (secDef == null) {
            return null;
        }
        OrderContext known = secDef.getConid() != 0 ? cache.getContract(secDef.getConid()) : null;
        // a known combo that was looked up by its id alone (a restored row's) takes the legs of its definition
        if (known != null && (known.hasLegs() || !(definition instanceof jalrorio.ComboLegDefinition))) {
            return known;
        }
        OrderContext context = known != null ? known : new OrderContext(secDef.getConid(), secDef.getSymbol(), secDef.getType(),
                secDef.getExchange(), secDef.getCurrency());
        if (definition instanceof jalrorio.ComboLegDefinition) {
            // a combo keeps its legs: each leg's contract, and the legs with their signed ratios
            jalrorio.ComboLegList legs = ((jalrorio.ComboLegDefinition) definition).getLegs();
            java.util.List<jalrorio.ComboLeg> list = new java.util.ArrayList<jalrorio.ComboLeg>();
            for (jalrorio.ComboLeg leg : legs) {
                OrderContext legContext = cache.getContract(leg.getConid());
                context.addLeg(legContext != null ? legContext : new OrderContext(leg.getConid(), leg.getSymbol(),
                        leg.getPositionType(), leg.getListing().getExchange(), leg.getCurrency()));
                list.add(leg);
            }
            context.setDefinedLegs(list);
        }
        cache.put(context);
        return context;
    }
}
