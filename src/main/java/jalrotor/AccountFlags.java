package jalrotor;

/**
 * Switches of the account window, as a bit set. COLUMNS_FLAG keeps the market value layout's
 * hidden and duplicate columns when the layout is edited. The flags keep their plain default
 * (none set) unless the session sets them.
 */
public final class AccountFlags {
    public static final int COLUMNS_FLAG = 1;

    private static volatile int flags;

    private AccountFlags() {
    }

    public static int current() {
        return flags;
    }

    public static void set(int value) {
        flags = value;
    }
}
