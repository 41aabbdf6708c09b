/*
 * Process callback that runs the same task whether the security-definition request succeeds or
 * fails, ignoring the reply and the error text.
 */
package trader.order;

import jclient.ProcessCallback;
import jclient.ProcessContext;
import jclient.TradingClient;

import elrelin.SecDefResponse;

class RunnableCallback implements ProcessCallback {

    final Runnable task;

    RunnableCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public void onError(String message) {
        task.run();
    }

    @Override
    public void process(SecDefResponse secDef, TradingClient session, ProcessContext context) {
        task.run();
    }
}
