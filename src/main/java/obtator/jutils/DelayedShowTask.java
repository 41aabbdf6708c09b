/*
 * Runnable that OptionDialogManager schedules to show its dialog later: it positions the manager's
 * current dialog, then runs it for the stored request.
 */
package obtator.jutils;

import jutils.GlobalFlags;

class DelayedShowTask implements Runnable {
  final OptionDialogManager owner;
  final MessageRequest request;
  DelayedShowTask(OptionDialogManager owner, MessageRequest request) {
    this.owner = owner;
    this.request = request;
  }
  public void  run() {
    GlobalFlags.positionWindow(OptionDialogManager.getDialog(owner));
    OptionDialogManager.runDialogFor(owner, request);
  }
}
