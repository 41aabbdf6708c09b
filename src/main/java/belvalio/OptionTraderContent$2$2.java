package belvalio;

import java.util.ArrayList;
import java.util.List;

import jclient.ContextClient;
import jclient.OrderContext;

import trader.common.ContractCollector;

/**
 * Queued on the Swing thread after the contexts were attached to the temporary client.
 */
class OptionTraderContent$2$2 implements Runnable {
  private final OrderContext[] contexts;
  private final ContextClient tmpClient;
  private final OptionTraderContent$2 outer;

  OptionTraderContent$2$2(OptionTraderContent$2 outer,  OrderContext[] contexts, ContextClient tmpClient) {
    this.outer = outer;
    this.contexts = contexts;
    this.tmpClient = tmpClient;
  }

  public void run() {
    int mode = BaseSettings.runMode;
    List liveContexts = new ArrayList<>();
    if (mode == 0) {
      for (int i = 0; i < this.contexts.length; i++) {
        OrderContext context = this.contexts[i];
        // Null and disposed contexts are left out; an empty list still yields a collector that is
        // added to the store.
        if (context != null && context.isDisposed() == false) liveContexts.add(context);
      }
    }
    this.outer.facade.getController().getContractStore().add(new ContractCollector(liveContexts));
    // Detaching comes after the collector is stored, so the contexts stay attached while they are
    // collected.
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
