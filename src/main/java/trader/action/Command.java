package trader.action;

/**
 * A unit of work run by a menu item, button or hotkey.
 */
public interface Command
{
	void execute();
}
