/*
 * Runnable that sets the handler's mass-edit task to the NOT_APPLICABLE algo instruction and then
 * passes that task to the handler's update.
 */
package trader.order;

import veldaren.massedit.MassEditTask;

class NotApplicableTask implements Runnable
{

    public void run()
    {
		 context.massEdit.setAlgoInstuction(MassEditTask.AlgoInstuction.NOT_APPLICABLE);
    	context.handler.update(context.massEdit);
    }

    NotApplicableTask(ExchangeCallbackHandler handler)
    {
        context = handler;
    }

    final ExchangeCallbackHandler context;
}
