/*
 * Stores an option trader page's underlying and its listed option contracts, and builds the
 * callbacks that pass looked-up order contexts to an OptionFacade. The underlying callback hands
 * its contexts to the facade at once. The contracts callback attaches a temporary client to each
 * context and queues a task on the Swing event thread. That task gives the live contexts to the
 * facade's contract store and then detaches the temporary client. Both callbacks read
 * BaseSettings.runMode and act only when it is 0.
 */
package belvalio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ContextClient;
import jclient.OrderContext;

import jfix.ConidExchangePair;

import trader.common.ContractCollector;
import trader.common.data.ContextsCallback;
import trader.option.OptionFacade;

/**
 * The saved state of an option trader page: its underlying and the option contracts it listed.
 * When the page is restored, the contracts are looked up again and handed to the page's facade
 * through the callbacks made here.
 */
public class OptionTraderContent extends RestrictedWindowContent {

    private ConidExchangePair m_underlying;
    private ListOfConidExchangePairs m_contracts;

    public OptionTraderContent() {
    }

    @Override
    public ConidExchangePair getConidExchangePair() {
        return m_underlying;
    }

    public void setConidExchangePair(ConidExchangePair underlying) {
        m_underlying = underlying;
    }

    /**
     * Created on first use, so callers can add pairs right away; after clear() this returns a new,
     * empty list.
     */
    public ListOfConidExchangePairs getContracts() {
        if (m_contracts == null) {
            m_contracts = new ListOfConidExchangePairs();
        }
        return m_contracts;
    }

    /** Hands the underlying's contexts straight to the facade. */
    public ContextsCallback createUnderlyingCallback(OptionFacade facade) {
        return new UnderlyingCallback(this, facade);
    }

    /** Collects the option contexts into the facade's contract store once they are attached. */
    public ContextsCallback createContractsCallback(OptionFacade facade) {
        return new ContractsCallback(this, facade);
    }

    /**
     * Drops both values: getConidExchangePair() then returns null and getContracts() a fresh empty
     * list.
     */
    @Override
    public void clear() {
        m_underlying = null;
        m_contracts = null;
    }

    public String getContentName() {
        return "OptionTraderContent";
    }

    static class UnderlyingCallback implements ContextsCallback {
        private final OptionFacade facade;

        UnderlyingCallback( OptionTraderContent content,  OptionFacade facade) {
            this.facade = facade;
        }

        public void onContexts(OrderContext[] contexts) {
            this.facade.setContexts(contexts, false, false);
        }
    }

    static class ContractsCallback implements ContextsCallback {
        final OptionFacade facade;

        ContractsCallback( OptionTraderContent content,  OptionFacade facade) {
            this.facade = facade;
        }

        public void onContexts(OrderContext[] contexts) {
            // The mode is read once per call and used for every context in it.
            int mode = BaseSettings.runMode;
            // Temporary client keeps the contexts attached until the Swing thread has collected them.
            TemporaryContextClient tmpClient = new TemporaryContextClient(this);
            for (int i = 0; i < contexts.length; i++) {
                // This return leaves the whole method. With a non-zero mode and at least one
                // context, nothing is attached and no task is queued; with zero contexts the task
                // is still queued.
                if (mode != 0) return;
                OrderContext context = contexts[i];
                if (context != null) context.addClient(tmpClient);
            }
            // Runs later on the Swing event thread, taking the same temporary client so it can
            // detach it from the same contexts.
            SwingUtilities.invokeLater(new ContractCollectingTask(this, contexts, tmpClient));
        }
    }

    static class TemporaryContextClient implements ContextClient {
        TemporaryContextClient( ContractsCallback outer) {
        }
    }

    static class ContractCollectingTask implements Runnable {
        private final OrderContext[] contexts;
        private final ContextClient tmpClient;
        private final ContractsCallback outer;

        ContractCollectingTask(ContractsCallback outer,  OrderContext[] contexts, ContextClient tmpClient) {
            this.outer = outer;
            this.contexts = contexts;
            this.tmpClient = tmpClient;
        }

        public void run() {
            int mode = BaseSettings.runMode;
            List liveContexts = new ArrayList<>();
            // Only in mode 0 are contexts collected, skipping null and disposed ones: for example
            // [a, null, disposed b] gives [a].
            if (mode == 0) {
                for (int i = 0; i < this.contexts.length; i++) {
                    OrderContext context = this.contexts[i];
                    if (context != null && context.isDisposed() == false) liveContexts.add(context);
                }
            }
            // A collector is added even when no live context was found.
            this.outer.facade.getController().getContractStore().add(new ContractCollector(liveContexts));
            // Runs after the store has its collector. The temporary client leaves every non-null
            // context, whatever the mode.
            for (int i = 0; i < this.contexts.length; i++) {
                OrderContext context = this.contexts[i];
                if (mode != 0) {
                    if (context != null) context.removeClient(this.tmpClient);
                    continue;
                }
                if (context != null) context.removeClient(this.tmpClient);
            }
        }
    }
}
