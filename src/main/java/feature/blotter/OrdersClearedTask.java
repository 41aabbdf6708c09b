package feature.blotter;

/** Empties the history page and its records. */
class OrdersClearedTask implements Runnable {
  final BlotterHistoryListener listener;

  OrdersClearedTask(BlotterHistoryListener listener) {
    this.listener = listener;
  }

  public void run() {
    BlotterHistoryHost.getHistoryModel(listener.owner).clear();
    listener.owner.page.clearContents();
  }
}
