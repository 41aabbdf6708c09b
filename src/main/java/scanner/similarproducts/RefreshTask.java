/*
 * Asks the repository's worker to refresh the repository's refresh target, both read when the task
 * runs.
 */
package scanner.similarproducts;

class RefreshTask implements Runnable {
    final ScanRepository repository;

    RefreshTask(ScanRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        ScanRepository.worker(repository).refresh(ScanRepository.refreshTarget(repository));
    }
}
