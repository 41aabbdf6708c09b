package trader.action;

/**
 * A component that offers actions: it names the handler that executes them.
 */
public interface ActionSource{
	default ActionHandler getActionHandler(){
		return this instanceof ActionHandler?(ActionHandler)this:null;
	}

	/** The table whose selected rows the actions work on; null when the source has none. */
	default ActionTable getActionTable(){
		return null;
	}
}
