/*
 * Runnable that tells every RiskListener in a ListenerRegistry that one portfolio changed.
 */
package brabeto;

import java.util.HashSet;

import jclient.OrderContext;

class PortfolioUpdateTask implements Runnable
{
    final ListenerRegistry owner; 
    final OrderContext portfolio;
    PortfolioUpdateTask(ListenerRegistry owner_, OrderContext portfolio_) {
        owner=owner_;
        portfolio=portfolio_;
    }
    public void run() {
        // Disposal is checked when the task runs, so a task queued earlier does nothing once the
        // registry is disposed.
        if (ListenerRegistry.isDisposed(owner))
            return;
        for (RiskListener listener : (HashSet<RiskListener>) ListenerRegistry.getListeners(owner)) {
            listener.portfolioChanged(portfolio);
        }
    }    
}
