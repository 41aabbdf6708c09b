package trader.action;

import java.awt.event.ActionEvent;

import jutils.Log;

/**
 * Something that carries out the current action of a page: it checks its input, then executes.
 */
public interface ActionHandler extends MenuAction{
	default void validateInput() throws ActionException{
	}
	default void executeAction() throws ActionException{
	}
	/** A menu item, named by the handler's text, that runs onAction. */
	default javax.swing.JMenuItem createMenuItem(){
		javax.swing.JMenuItem item=new javax.swing.JMenuItem(String.valueOf(this));
		item.addActionListener(this::onAction);
		return item;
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
