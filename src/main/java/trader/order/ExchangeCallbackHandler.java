/*
 * Process callback for one mass edit job. A security-definition reply hands this handler and the
 * reply to a SmartApplyTask. An error hands this handler to a NotApplicableTask. Each task runs
 * through Log.invokeSafely.
 */
package trader.order;

import jclient.ProcessCallback;
import jclient.ProcessContext;
import jclient.TradingClient;
import jclient.OrderContext;

import elrelin.SecDefResponse;

import veldaren.massedit.MassEditJob;

import jutils.Log;

class ExchangeCallbackHandler implements ProcessCallback {

    /**
     * Holds the symbol given to the constructor.
     */
    final String exchange;
    final MassEditJob massEdit;
    final MassEditHandler handler;

    ExchangeCallbackHandler(final String symbol, final MassEditJob job, final MassEditHandler handler) {
        this.exchange = symbol;
        this.massEdit = job;
        this.handler = handler;
    }

    @Override
    public void process(SecDefResponse secDef, TradingClient session, ProcessContext context) {
        Log.invokeSafely(new SmartApplyTask(this, secDef));
    }

    @Override
    public void onError(String message) {
        Log.invokeSafely(new NotApplicableTask(this));
    }

    /**
     * Frame updates are ignored.
     */
    public void onFrameUpdate(OrderContext orderContext) {

    }
}
