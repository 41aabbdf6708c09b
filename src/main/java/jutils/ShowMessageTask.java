/*
 * Runnable queued through invokeLater by MessageBoxManager.show; when it runs on the event thread,
 * it passes its saved parameters to the manager's showDialog.
 */
package jutils;

class ShowMessageTask implements Runnable {
    final MessageParams params;
    
    final MessageBoxManager owner;
    ShowMessageTask(final MessageBoxManager manager,
            MessageParams params_) {
        owner = manager;
        params = params_;
    }
    
    public void run() {
        MessageBoxManager.dispatchShow( owner,  params);
        
    }
}
