/*
 * Runnable posted by OptionDialogManager.enqueue that handles one request on the event dispatch
 * thread through showRequestFor.
 */
package obtator.jutils;

class ShowRequestTask implements Runnable {
  final OptionDialogManager owner;
  final MessageRequest request;
  ShowRequestTask(OptionDialogManager owner, MessageRequest request) {
    this.owner = owner;
    this.request = request;
  }
  public void  run() {
    OptionDialogManager.showRequestFor(owner, request);
  }
}
