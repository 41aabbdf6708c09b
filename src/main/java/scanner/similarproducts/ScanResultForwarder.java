/*
 * Callback that does not handle results itself: each result is wrapped in a ResultDispatchTask and
 * run on the repository's executor, which then calls the handler.
 */
package scanner.similarproducts;

class ScanResultForwarder implements ResultCallback {
    final ScanRepository repository;
    final ResultHandler listener;

    ScanResultForwarder(ScanRepository repository,
            ResultHandler listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        ScanRepository.executor(repository).execute(new ResultDispatchTask(this, result));
    }
}
