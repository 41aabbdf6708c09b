/*
 * Process callback that decides a mass edit job's algo instruction and then passes the job to the
 * MassEditHandler. A reply sets APPLY_ALL or NOT_APPLICABLE, depending on whether the exchange
 * info for the contract says algos apply. An error sets IGNORE.
 */
package trader.order;

import jclient.ProcessCallback;
import jclient.ProcessContext;
import jclient.TradingClient;
import jclient.OrderContext;

import syvivio.ExchangeInfo;

import elrelin.SecDefResponse;

import veldaren.massedit.MassEditJob;
import veldaren.massedit.MassEditTask;

class MassEditAlgoCallback implements ProcessCallback {

    final MassEditJob massEdit;
    final MassEditHandler handler;
    final OrderContext contract;
    final String symbol;

    MassEditAlgoCallback(MassEditJob massEdit, MassEditHandler handler, OrderContext contract, String symbol) {
        this.massEdit = massEdit;
        this.handler = handler;
        this.contract = contract;
        this.symbol = symbol;
    }

    @Override
    public void onError(String message) {
        massEdit.setInstruction(MassEditTask.AlgoInstuction.IGNORE);
        // The instruction is set before the handler gets the job, so the handler sees the final
        // value.
        handler.accept(massEdit);
    }

    @Override
    public void process(SecDefResponse secDef, TradingClient session, ProcessContext context) {
        // The reply is not inspected. Only the contract's account, sec type, local symbol and
        // route, with the stored symbol, drive the lookup.
        ExchangeInfo item = OrderMessageSink.instance().getExchangeService().lookup(contract.getAccount(),
                symbol,
                contract.getSecType(),
                contract.getLocalSymbol(),
                contract.getRoute(),
                null);

        massEdit.setInstruction(item.isAlgoApplicable() ? MassEditTask.AlgoInstuction.APPLY_ALL : MassEditTask.AlgoInstuction.NOT_APPLICABLE);

        handler.accept(massEdit);
    }
}
