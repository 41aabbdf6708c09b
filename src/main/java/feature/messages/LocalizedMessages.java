package feature.messages;

import ji18n.Language;
import ji18n.messages.LocalizedMessage;

/**
 * Turns the reason text the server sends into a message in the user's language.
 */
public class LocalizedMessages {
    private LocalizedMessages() {
    }

    public static LocalizedMessage forReason(String reason) {
        if (reason == null) {
            return new LocalizedMessage("", "");
        }
        String text = Language.translate(reason);
        return new LocalizedMessage(reason, text);
    }
}
