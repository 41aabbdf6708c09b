package trader.action;

import java.awt.event.ActionEvent;

import jutils.Log;

/**
 * Something that carries out the current action of a page: it checks its input, then executes.
 */
public interface ActionHandler{
	default void validateInput() throws ActionException{
	}
	default void executeAction() throws ActionException{
	}
	/** Checks the input, then executes; a refusal is logged and nothing is executed. */
	default void onAction(ActionEvent e){
		try{
			validateInput();
			executeAction();
		}catch(ActionException ex){
			Log.error(ex.getMessage());
		}
	}
}
