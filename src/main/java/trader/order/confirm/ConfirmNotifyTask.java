/*
 * Like ConfirmAlertTask, run() calls perform() on the stored message action and holds the
 * controller beside it.
 */
package trader.order.confirm;

class ConfirmNotifyTask implements
		Runnable {
	final OrderConfirmController owner; 
	final feature.messages.MessageAction message;
	
	ConfirmNotifyTask(OrderConfirmController target, feature.messages.MessageAction msg) {
		owner = target;
		message = msg;
	}
	
	public void run() {
		message.perform();
	}
}
