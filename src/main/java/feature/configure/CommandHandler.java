package feature.configure;

/**
 * A settings node that turns a window command into a task.
 */
public interface CommandHandler extends ConfigCommandHandler {

    Runnable getCommandRunnable(ConfigurationCommand cmd);
}
