/*
 * Trade blink type whose shouldBlink, with runMode 0, is false only for users with trading
 * permission, no full access and view-only access.
 */
package belvalio;

import jclient.TradingClient;

import jexec.Permission;

final class AlwaysBlinkType extends TradeBlinkType {
  AlwaysBlinkType() {
    super("Trade_Blink_Always");
  }

  @Override
  public boolean shouldBlink() {
    int runMode = BaseSettings.runMode;
    Permission p = TradingClient.getInstance().permissions();
    boolean hasTrading = p.hasTradingPermission();
    if (runMode != 0) {
      return hasTrading;
    }
    if (hasTrading && !p.isFullAccess() && p.isViewOnly()) {
      return false;
    }
    return true;
  }

  /**
   * Deserialized copies resolve to the shared ALWAYS instance, so identity checks still work.
   */
  Object readResolve() {
    return TradeBlinkType.ALWAYS;
  }
}
