/*
 * Button action that keeps its splash screen and passes each press to the static
 * SplashScreen.performSecondaryAction with that screen; the event is not used.
 */
package feature.welcome;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class CloseButtonAction extends BaseAction {
   final SplashScreen splash;

   CloseButtonAction(SplashScreen splash) {
      this.splash = splash;
   }

   /**
    * Forwards the button press to SplashScreen.
    */
   public void actionPerformed(ActionEvent e) {
      SplashScreen.performSecondaryAction(this.splash);
   }
}
