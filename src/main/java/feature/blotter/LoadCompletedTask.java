package feature.blotter;

/** The history has loaded: its records are shown on the page. */
class LoadCompletedTask implements Runnable {
  final BlotterHistoryListener listener;

  LoadCompletedTask(BlotterHistoryListener listener) {
    this.listener = listener;
  }

  public void run() {
    listener.owner.reload();
  }
}
