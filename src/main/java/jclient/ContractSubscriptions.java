package jclient;

/**
 * Asks the server for the definition of a contract by id. The requester gets the definitions, and
 * the description of each is then handed to the text listeners of its contract as
 * {@code <contract><descr>...</descr></contract>}.
 */
public class ContractSubscriptions {
    private final TradingClient client;

    ContractSubscriptions(TradingClient client) {
        this.client = client;
    }

    public void subscribe(final int conid, String exchange, String requester, final SecDefProcessor processor) {
        client.getSecDefProcessor().requestSecDefById(conid, exchange, requester, new SecDefProcessor() {
            public void process(elrelin.SecDefResponse response, TradingClient c, SecDefCallback model) {
                processor.process(response, c, model);
                if (response == null) {
                    return;
                }
                for (Object o : response.getSecDefs()) {
                    elrelin.SecDef def = (elrelin.SecDef) o;
                    String descr = def.getDescription() == null ? "" : def.getDescription();
                    client.getDispatcher().dispatch(conid,
                            "<contract><descr>" + jxmlable.Util.escape(descr) + "</descr></contract>");
                }
            }
        });
    }
}
