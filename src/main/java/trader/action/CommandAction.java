/*
 * Wraps a command as a tagged action, so that performing the action runs the command.
 */
package trader.action;

import java.awt.event.ActionEvent;

/**
 * An action that runs a command.
 */
public class CommandAction extends TaggedAction
{
	private final Command command;

	public CommandAction(String name, Command command)
	{
		super(name);
		this.command = command;
	}

	public Command getCommand()
	{
		return command;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		// The event is not passed on, because Command.execute takes no arguments.
		command.execute();
	}
}
