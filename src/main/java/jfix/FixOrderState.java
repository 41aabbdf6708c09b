package jfix;

/** The state of an order as the server reports it (FIX OrdStatus with client-side states). */
public enum FixOrderState {
    UNTRANSMITTED('u', false, false, false),
    A('A', true, false, true),
    NEW('0', true, false, true),
    TRANSMITTED('T', true, false, true),
    PARTIALLY_FILLED('1', true, false, true),
    FILLED('2', false, true, false),
    CANCELLED('4', false, true, false),
    REJECTED('8', false, true, false),
    EXPIRED('C', false, true, false),
    INACTIVE('I', false, false, true);

    private final char code;
    private final boolean working;
    private final boolean terminal;
    private final boolean cancelable;

    FixOrderState(char code, boolean working, boolean terminal, boolean cancelable) {
        this.code = code;
        this.working = working;
        this.terminal = terminal;
        this.cancelable = cancelable;
    }

    public char getCode() { return code; }
    public boolean isWorking() { return working; }
    public boolean isTerminal() { return terminal; }
    public boolean isCancelable() { return cancelable; }
    public boolean isCancellable() { return cancelable; }
    public boolean isModifiable() { return cancelable; }
    /** An order in this state is still open (not filled, cancelled, rejected or expired). */
    public boolean isOpen() { return !terminal; }
    /** A finished order can only be viewed, not confirmed again. */
    public boolean isViewOnly() { return terminal; }

    /** The state of a FIX OrdStatus code; an unknown code gives A (acknowledged). */
    public static FixOrderState fromCode(char code) {
        for (FixOrderState s : values()) {
            if (s.code == code) {
                return s;
            }
        }
        return A;
    }
}
