package belvalio;

import javax.swing.SwingUtilities;

import jclient.OrderContext;

import trader.common.data.ContextsCallback;
import trader.option.OptionFacade;

class OptionTraderContent$2 implements ContextsCallback {
  final OptionFacade facade;

  OptionTraderContent$2( OptionTraderContent content,  OptionFacade facade) {
    this.facade = facade;
  }

  /**
   * Every non-null context gets the temporary client before the task is queued, so all are
   * attached when the task runs; null entries are skipped.
   */
  public void onContexts(OrderContext[] tcc) {
    int mode = BaseSettings.runMode;
    // Temporary client keeps the contexts attached until the Swing thread has collected them.
    OptionTraderContent$2$1 tmpClient = new OptionTraderContent$2$1(this);
    for (int i = 0; i < tcc.length; i++) {
      if (mode != 0) return;
      OrderContext context = tcc[i];
      if (context != null) context.addClient(tmpClient);
    }
    SwingUtilities.invokeLater(new OptionTraderContent$2$2(this, tcc, tmpClient));
  }
}
