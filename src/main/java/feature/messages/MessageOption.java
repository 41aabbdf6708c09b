package feature.messages;

/**
 * A message whose showing the user can switch off in the message options.
 */
public class MessageOption extends MessageConfig {
    public MessageOption(String key) {
        super(key);
    }

    /** Whether the message is shown again. */
    public void setShowAgain(boolean show) {
        setEnabled(show);
    }
}
