/*
 * Ends the first-launch startup. It runs the caller's finish action, clears tipShown and busy,
 * cancels the pending tip, then runs the optional after action.
 */
package feature.welcome;

import jutils.thread.DelayedTask;

class StartupTaskCompletion implements Runnable
{
  StartupTaskCompletion( StartupTask startupTask, DelayedTask tipTimer)
  {
    task = startupTask;
    timer = tipTimer;
  }

  public void run()
  {
    task.finishAction.run();
    task.owner.tipShown = false;
    task.owner.finished();
    // The tip timer is cancelled only after finishAction returns, so an exception there leaves
    // busy set and the tip still pending.
    timer.cancel();

    Runnable runAfterRun = task.afterAction;
    if( runAfterRun == null)
      return;

    runAfterRun.run();
  } // run

  final StartupTask task;
  final DelayedTask timer;
}
