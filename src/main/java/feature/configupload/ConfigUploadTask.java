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
     * Always reports success to the callback. The client is told the upload finished only if the
     * callback returns true.
     */
    public void run() {
        if (uploadCallback.onComplete(true)) {
            TradingClient.getInstance().onConfigUploadFinished(manager.isNotifyOnError());
        }

    }
}
