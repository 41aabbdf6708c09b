package trader.action;

/**
 * Something that names an action after the component it came from (its source).
 */
public interface ActionNamer{
	ActionSource getSource();
}
