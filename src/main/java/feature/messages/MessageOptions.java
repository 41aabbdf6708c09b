package feature.messages;

/**
 * The messages listed in the message options.
 */
public class MessageOptions {
    public static final MessageOption OPTION_EXERCISE_PREVIEW = new MessageOption("OPTION_EXERCISE_PREVIEW");

    private MessageOptions() {
    }
}
