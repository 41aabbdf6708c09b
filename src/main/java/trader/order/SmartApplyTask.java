/*
 * Runnable that sets the mass-edit task's algo instruction from a security definition lookup. If
 * the first result's exchange equals the handler's exchange, ignoring case, it sets APPLY_SMART;
 * otherwise it sets NOT_APPLICABLE. Either way the task then goes to the handler's update.
 */
package trader.order;

import elrelin.SecDefItem;
import elrelin.SecDefResponse;

import veldaren.massedit.MassEditTask;

class SmartApplyTask implements Runnable
{

    SmartApplyTask(ExchangeCallbackHandler handler, SecDefResponse lookupResult)
    {
        context = handler;
        results = lookupResult;
    }

    public void run()
    {
        // Only the first item is consulted, so the list must not be empty. A null exchange takes
        // the NOT_APPLICABLE branch.
        String exchange = ((SecDefItem)results.getItems().get(0)).getExchange();
        if(exchange != null && exchange.equalsIgnoreCase(context.exchange)) {
            
        	context.massEdit.setAlgoInstuction(MassEditTask.AlgoInstuction.APPLY_SMART);
            context.handler.update(context.massEdit);
        } else
        {
       	 context.massEdit.setAlgoInstuction(MassEditTask.AlgoInstuction.NOT_APPLICABLE);
       	 context.handler.update(context.massEdit);
        }
    }

    final SecDefResponse results;
    final ExchangeCallbackHandler context;
}
