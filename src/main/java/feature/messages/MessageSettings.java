package feature.messages;

/**
 * The settings of the message window filter: whether info and detail messages are shown.
 */
public class MessageSettings {
    public static final BooleanSetting SHOW_INFO_MESSAGE = new BooleanSetting("showInfoMessage", true);
    public static final BooleanSetting SHOW_DETAIL_MESSAGE = new BooleanSetting("showDetailMessage", true);

    private MessageSettings() {
    }
}
