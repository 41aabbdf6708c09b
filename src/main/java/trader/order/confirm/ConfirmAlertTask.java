package trader.order.confirm;

class ConfirmAlertTask implements Runnable {
	final AlertTarget owner; 
	final feature.messages.MessageAction message;
	
	ConfirmAlertTask(AlertTarget target, feature.messages.MessageAction msg) {
		owner = target;
		message = msg;
	}
	
	public void run() {
		message.perform();
	}
}
