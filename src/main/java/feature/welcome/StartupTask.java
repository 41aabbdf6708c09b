/*
 * Runs on the event thread after a first-launch setup. It schedules the startup tip, opens the
 * welcome dialog with a completion that finishes startup, marks the tip as shown and closes the
 * splash.
 */
package feature.welcome;

import jutils.thread.DelayedTask;

class StartupTask implements Runnable
{
  StartupTask( StartupController controller, Runnable finish, Runnable after)
  {
    owner = controller;
    finishAction = finish;
    afterAction = after;
  }

  public void run()
  {
    DelayedTask scheduledTip = owner.scheduleTip();


    // The completion gets the tip timer so it can cancel the tip if the welcome flow ends first.
    StartupTaskCompletion startupTaskCompletion = new StartupTaskCompletion( this, scheduledTip);
    new WelcomeDialog( owner.client, startupTaskCompletion);
    owner.tipShown = true;
    Splash.close();
  } // run


  final StartupController owner;
  final Runnable finishAction;
  final Runnable afterAction;
}
