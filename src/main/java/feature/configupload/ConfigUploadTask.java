package feature.configupload;

import jclient.TradingClient;

import jutils.thread.TaskCallback;

class ConfigUploadTask implements Runnable {
    final TaskCallback uploadCallback;
    final ConfigUploadMgr manager;

    ConfigUploadTask(ConfigUploadMgr manager, TaskCallback uploadCallback) {
        this.manager = manager;
        this.uploadCallback = uploadCallback;
    }

    /**
     * Reports to the callback whether the upload succeeded. The client is told the upload finished
     * only if the callback returns true.
     */
    public void run() {
        if (uploadCallback.onComplete(manager.getUploadState() != ConfigUploadMgr.STATUS_FAILED)) {
            TradingClient.getInstance().onConfigUploadFinished(manager.isNotifyOnError());
        }

    }
}
