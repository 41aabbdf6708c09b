/*
 * Runnable that stores the given show-tips choice in the client's UI settings, reaching the client
 * through its StartupController when it runs.
 */
package feature.welcome;

class TipStartupSetter implements Runnable {
   final boolean showTips;
   final StartupController owner;

   TipStartupSetter(StartupController owner, boolean showTips) {
      this.owner = owner;
      this.showTips = showTips;
   }

   public void run() {
      StartupController.getClient(this.owner).getSettings().m_ui.m_showTipAtStartup = this.showTips;
   }
}
