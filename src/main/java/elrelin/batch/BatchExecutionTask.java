/*
 * Runnable for one definition request of a batch. run passes the owner, the entry and the
 * processor to BatchManager.runBatch, so the work can go to anything that runs a Runnable.
 */
package elrelin.batch;

import elrelin.DefinitionRequest;

class BatchExecutionTask implements Runnable {
  final BatchManager owner;

  final DefinitionRequest entry;
  final BatchDefinitionProcessor batch;

  BatchExecutionTask(final BatchManager owner, final DefinitionRequest entry,
      final BatchDefinitionProcessor batch) {
    this.owner = owner;
    this.entry = entry;
    this.batch = batch;
  }

  public void run() {
    BatchManager.runBatch(owner, entry, batch);
  }
}
