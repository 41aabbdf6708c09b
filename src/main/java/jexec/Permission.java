package jexec;

/**
 * The logged-in user's trading permissions as the session knows them: whether trading is
 * permitted at all, with full or view-only access, and whether the account is currently allowed
 * to trade or locked.  A new instance permits nothing until the session sets it.
 */
public class Permission {
    private boolean tradingPermission;
    private boolean fullAccess;
    private boolean viewOnly;
    private boolean allowed;
    private boolean locked;

    public boolean hasTradingPermission() {
        return tradingPermission;
    }

    public void setTradingPermission(boolean tradingPermission) {
        this.tradingPermission = tradingPermission;
    }

    public boolean isFullAccess() {
        return fullAccess;
    }

    public void setFullAccess(boolean fullAccess) {
        this.fullAccess = fullAccess;
    }

    public boolean isViewOnly() {
        return viewOnly;
    }

    public void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    private boolean privateHotkeysAllowed;

    /** Whether the internal diagnostic (private) hotkeys and simulations are open to this user. */
    public boolean isPrivateHotkeysAllowed() {
        return privateHotkeysAllowed;
    }

    public void setPrivateHotkeysAllowed(boolean privateHotkeysAllowed) {
        this.privateHotkeysAllowed = privateHotkeysAllowed;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** An order of the type may go out on the contract while trading is permitted, allowed and not locked. */
    public boolean isPermitted(int conid, syvivio.OrderType type) {
        return tradingPermission && allowed && !viewOnly && !locked;
    }
}
