package elrelin;

/**
 * A security definition as received in a server message.
 */
public class SecDefMessage extends SecurityDefinition {
}
