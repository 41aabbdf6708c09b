package feature.messages;

import java.util.prefs.Preferences;

/**
 * A yes/no user setting of the message system, kept in the user's preferences under its name.
 */
public class BooleanSetting {
    private static final Preferences PREFS = Preferences.userRoot().node("jtrader/messages");

    private final String name;
    private final boolean defaultValue;
    private Boolean value;

    public BooleanSetting(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public synchronized boolean get() {
        if (value == null) {
            try {
                value = Boolean.valueOf(PREFS.getBoolean(name, defaultValue));
            } catch (RuntimeException e) {
                value = Boolean.valueOf(defaultValue);
            }
        }
        return value.booleanValue();
    }

    public synchronized void set(boolean b) {
        value = Boolean.valueOf(b);
        try {
            PREFS.putBoolean(name, b);
        } catch (RuntimeException e) {
            // preferences not writable: the value stays for this session
        }
    }

    public String toString() {
        return name + "=" + get();
    }
}
