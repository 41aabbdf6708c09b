package feature.configure;

/**
 * A settings node that acts on a window command.
 */
public interface ConfigCommandHandler {

    void runCommand(ConfigurationCommand cmd);
}
