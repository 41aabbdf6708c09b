/*
 * Holds whether all values are shown in the base currency and maps that flag to a DisplayCurrency.
 * Registered SettingsListeners are notified through a ListenerSupport when the setter runs.
 */
package belvalio;

import jalrotor.DisplayCurrency;

import belvalio.event.ListenerSupport;
import belvalio.event.SettingsListener;

import jxmlable.DontObfuscate;

public class AccountSettings implements DontObfuscate {

  public boolean isShowAllInBaseCurrency() {
    return m_showAllInBaseCurrency;
  }

  /**
   * Must run before the setter or the listener methods: m_support is transient and has no
   * initializer, so it is null until this runs.
   */
  public void initSupport() {
    m_support = new ListenerSupport();
  }

  public void setShowAllInBaseCurrency(boolean showAllInBaseCurrency) {
    int runMode = BaseSettings.runMode;
    boolean old = m_showAllInBaseCurrency;
    if (runMode == 0) {
      // With runMode 0, setting the same value returns early, so listeners fire only on a real
      // change.
      if (showAllInBaseCurrency == old) {
        return;
      }
      m_showAllInBaseCurrency = showAllInBaseCurrency;
    }
    m_support.fireChanged();
  }

  public DisplayCurrency getDisplayCurrency() {
    return m_showAllInBaseCurrency ? DisplayCurrency.BASE_CURRENCY : DisplayCurrency.ACCOUNT_CURRENCY;
  }

  public void addListener(SettingsListener l) {
    m_support.addListener(l);
  }

  public void removeListener(SettingsListener l) {
    m_support.removeListener(l);
  }

  private boolean m_showAllInBaseCurrency = false;
  private transient ListenerSupport m_support;
}
