package jclient;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.TopicChooserListener;

/**
 * Turns a typed symbol into contracts: first from the contracts the session already knows, else
 * through a security-definition request to the server. The contracts found go to the listener.
 */
public class SymbolResolver {
    private SymbolResolver() {
    }

    /**
     * Hands the known contracts of the symbol (on the exchange, when one is given) to the listener.
     * False when the session knows none; the parent and interactive flag are those of the asking
     * window, the lookup here never prompts.
     */
    public static boolean resolve(String symbol, String exchange, Component parent, TopicChooserListener listener,
            boolean interactive) {
        List found = new ArrayList();
        for (Iterator i = TradingClient.getInstance().getContractCache().all().iterator(); i.hasNext();) {
            OrderContext c = (OrderContext) i.next();
            if (symbol.equalsIgnoreCase(c.getSymbol()) && (exchange == null || exchange.equals(c.getExchange()))) {
                found.add(c);
            }
        }
        if (found.isEmpty()) {
            return false;
        }
        listener.topicsChosen(found.toArray());
        return true;
    }

    /** Hands the contracts the server defined for a symbol to the listener, on the event thread. */
    static class Answer implements SecDefProcessor {
        private final TopicChooserListener listener;

        Answer(TopicChooserListener listener) {
            this.listener = listener;
        }

        public void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
            final List found = new ArrayList();
            for (Iterator i = response.getDefinitions().iterator(); i.hasNext();) {
                Object o = i.next();
                if (o instanceof elrelin.SecDef) {
                    found.add(client.getContractCache().forContract((elrelin.SecDef) o));
                }
            }
            if (!found.isEmpty()) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        listener.topicsChosen(found.toArray());
                    }
                });
            }
        }
    }
}
