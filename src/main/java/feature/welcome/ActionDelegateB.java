package feature.welcome;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class ActionDelegateB extends BaseAction {
   final SplashScreen splash;

   ActionDelegateB(SplashScreen splash) {
      this.splash = splash;
   }

   /**
    * Forwards the button press to SplashScreen.
    */
   public void actionPerformed(ActionEvent e) {
      SplashScreen.performSecondaryAction(this.splash);
   }
}
