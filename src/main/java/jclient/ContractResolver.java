package jclient;

import elrelin.SecDef;
import elrelin.SecurityDef;
import jfix.ContractSpec;
import jfix.PositionType2;
import jfix.SecDefRequest;

/**
 * Looks up the contracts typed into the order panels: the security definition request for the
 * spec's symbol, type and exchange goes to the server, and the first definition of the answer is
 * handed on (on the event thread).
 */
public class ContractResolver {
    private final TradingClient client;

    public ContractResolver(TradingClient client) {
        this.client = client;
    }

    /** The handler gets the security found, or the reason none was. */
    public void resolve(ContractSpec spec, final ContractLookupHandler handler) {
        lookup(spec, new Answer() {
            void found(SecDef definition) {
                SecurityDef security = new SecurityDef();
                security.setConid(definition.getConid());
                security.setSymbol(definition.getSymbol());
                security.setType(definition.getType());
                security.setExchange(definition.getExchange());
                security.setCurrency(definition.getCurrency());
                security.setDescription(definition.getDescription());
                handler.onResolved(security);
            }

            void notFound(String message) {
                handler.onFailed(message);
            }
        });
    }

    /** The callback gets the contract found (made through the session's contract cache). */
    public void requestContract(ContractSpec spec, final OrderLookupCallback callback) {
        lookup(spec, new Answer() {
            void found(SecDef definition) {
                callback.onFound(client.contextFactory().createContext(definition));
            }

            void notFound(String message) {
                callback.onNotFound(message);
            }
        });
    }

    /** The handler is told whether the server knows the symbol. */
    public void validate(String symbol, final SymbolCheckHandler handler) {
        ContractSpec spec = new ContractSpec();
        spec.setSymbol(symbol);
        spec.setPositionType(PositionType2.DEFAULT);
        lookup(spec, new Answer() {
            void found(SecDef definition) {
                handler.onChecked(true);
            }

            void notFound(String message) {
                handler.onChecked(false);
            }
        });
    }

    private void lookup(ContractSpec spec, Answer answer) {
        String exchange = spec.getExchange() == null || spec.getExchange().length() == 0 ? null : spec.getExchange();
        PositionType2 type = spec.getPositionType() == null ? PositionType2.DEFAULT : spec.getPositionType();
        SecDefRequest request = SecDefRequest.forSymbol(spec.getSymbol(), exchange, type);
        if (spec.getExpiry() != null && spec.getExpiry().length() > 0) {
            request.set(200, spec.getExpiry());
        }
        client.getSecDefProcessor().dispatchSecDef(request, new TrackedProcessor(null, answer));
    }

    /** The answer to one lookup, handed on on the event thread. */
    abstract static class Answer implements FailureAwareProcessor {
        abstract void found(SecDef definition);

        abstract void notFound(String message);

        public void process(final elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (response.getDefinitions().isEmpty()) {
                        notFound("No security definition has been found for the request");
                    } else {
                        found((SecDef) response.getDefinitions().get(0));
                    }
                }
            });
        }

        public void onFailure(TradingClient client, final String message) {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    notFound(message == null ? "Not connected" : message);
                }
            });
        }
    }
}
