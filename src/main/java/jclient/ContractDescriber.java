package jclient;

/**
 * Writes the one-line description of a contract shown in titles and summaries.
 */
public class ContractDescriber {
    public static final ContractDescriber INSTANCE = new ContractDescriber();

    /**
     * @param full with the expiry, strike and right of a derivative
     * @param withExchange followed by "@exchange"
     * @param withCurrency followed by the currency
     */
    public String describe(OrderContext contract, boolean full, boolean withExchange, boolean withCurrency) {
        StringBuilder sb = new StringBuilder(contract.getSymbol()).append(' ').append(contract.details(full));
        if (withExchange && contract.getExchange().length() > 0) {
            sb.append(" @").append(contract.getExchange());
        }
        if (withCurrency && contract.getCurrency().length() > 0) {
            sb.append(' ').append(contract.getCurrency());
        }
        return sb.toString();
    }
}
