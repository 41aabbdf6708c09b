package trader.action;

/**
 * Raised when an action cannot be carried out (invalid input, a failed save).
 */
public class ActionException extends Exception{
	public ActionException(){
	}
	public ActionException(String message){
		super(message);
	}
	public ActionException(String message,Throwable cause){
		super(message,cause);
	}
	public ActionException(Throwable cause){
		super(cause);
	}
}
