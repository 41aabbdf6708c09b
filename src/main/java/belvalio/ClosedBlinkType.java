package belvalio;

import jclient.TradingClient;

import jexec.Permission;

/**
 * Alerts us on a blink whenever the mainframe is closed
 */
final class ClosedBlinkType extends TradeBlinkType {
    
    @Override
    public boolean isActive() {
        Permission permission = TradingClient.getApp().getPermission();
        return !permission.isAllowed() || permission.isLocked();
    }

    
    @SuppressWarnings("unused")
    Object readResolve() {
        // prevent serialization from creating multiple copies of an enum type
        return ON_WINDOW_CLOSED;
    }
    
    ClosedBlinkType() {
        // The tag key is handed to TradeBlinkType.
        super("Trade_Blink_On_Closed");
    }
}
