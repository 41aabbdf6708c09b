package elrelin.batch;

import java.util.ArrayList;
import java.util.List;

import jclient.ServerMessage;
import jclient.TradingClient;

import elrelin.DefinitionRequest;

/**
 * Runs definition requests in batches: each batch waits in the pending list until the answer to
 * its request arrives, then its processor gets the definitions collected for the request.
 */
public class BatchManager {
  /** Control flag read by the batch processors; they only check their state while it is false. */
  public static boolean runFlag;

  private final List pending = new ArrayList();

  static List pendingBatches(final BatchManager owner) {
    return owner.pending;
  }

  /** Queues the request with its batch; answers reach the batch through the request's listener. */
  public void execute(final DefinitionRequest request, final BatchDefinitionProcessor batch) {
    new BatchExecutionTask(this, request, batch).run();
  }

  static void runBatch(final BatchManager owner, final DefinitionRequest entry,
      final BatchDefinitionProcessor batch) {
    ContentBatchListener listener = new ContentBatchListener(owner, batch);
    entry.setListener(listener);
    listener.addEntry("pending");
  }

  /** The answer to a request arrived: every pending batch gets the definitions and is done. */
  public void process(final DefinitionRequest content, final TradingClient session,
      final ServerMessage message) {
    final List done = new ArrayList();
    synchronized (pending) {
      done.addAll(pending);
      pending.clear();
    }
    for (int i = 0; i < done.size(); i++) {
      final BatchDefinitionProcessor batch = (BatchDefinitionProcessor) done.get(i);
      batch.process(content.getResults());
      batch.setDone(true);
    }
  }

  public int getPendingCount() {
    synchronized (pending) {
      return pending.size();
    }
  }
}
