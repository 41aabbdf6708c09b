package belvalio;

import jclient.OrderContext;

import trader.common.data.ContextsCallback;
import trader.option.OptionFacade;

class OptionTraderContent$1 implements ContextsCallback {
  private final OptionFacade facade;

  OptionTraderContent$1( OptionTraderContent content,  OptionFacade facade) {
    this.facade = facade;
  }

  /**
   * Forwards the contexts unchanged, with both facade flags false.
   */
  public void onContexts(OrderContext[] contexts) {
    this.facade.setContexts(contexts, false, false);
  }
}
