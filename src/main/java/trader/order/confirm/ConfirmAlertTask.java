/*
 * When run, it only calls perform() on the stored message action; the controller is kept alongside
 * it.
 */
package trader.order.confirm;

class ConfirmAlertTask implements Runnable {
	final OrderConfirmController owner; 
	final feature.messages.MessageAction message;
	
	ConfirmAlertTask(OrderConfirmController target, feature.messages.MessageAction msg) {
		owner = target;
		message = msg;
	}
	
	public void run() {
		message.perform();
	}
}
