/*
 * Button action that keeps its splash screen and passes each press to the static
 * SplashScreen.performPrimaryAction with that screen; the event is not used.
 */
package feature.welcome;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class HideButtonAction extends BaseAction {
   final SplashScreen splash;

   HideButtonAction(SplashScreen splash) {
      this.splash = splash;
   }

   /**
    * Forwards the button press to SplashScreen.
    */
   public void actionPerformed(ActionEvent e) {
      SplashScreen.performPrimaryAction(this.splash);
   }
}
