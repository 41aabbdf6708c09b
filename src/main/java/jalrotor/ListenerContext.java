package jalrotor;

/**
 * The account or account group a page follows: the updates of that account or group are the ones
 * the page listens to.
 */
public final class ListenerContext {
    private final String acctOrGroup;

    private ListenerContext(String acctOrGroup) {
        this.acctOrGroup = acctOrGroup == null ? "" : acctOrGroup;
    }

    public static ListenerContext create(String acctOrGroup) {
        return new ListenerContext(acctOrGroup);
    }

    public String getAcctOrGroup() {
        return acctOrGroup;
    }

    @Override
    public String toString() {
        return acctOrGroup;
    }
}
