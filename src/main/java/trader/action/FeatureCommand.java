package trader.action;

/**
 * A command that belongs to a selectable feature: it carries the feature's name and runs the
 * command it wraps.
 */
public class FeatureCommand implements Command
{
	private final String featureName;
	private final Command command;

	public FeatureCommand(String featureName, Command command)
	{
		this.featureName = featureName;
		this.command = command;
	}

	public String getFeatureName()
	{
		return featureName;
	}

	public void execute()
	{
		if (command != null)
			command.execute();
	}
}
