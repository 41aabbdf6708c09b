package jclient;

/** Locks the login window while a login runs. */
class BusyTask implements Runnable {
    final LoginConnection owner;

    BusyTask(LoginConnection owner) {
        this.owner = owner;
    }

    public void run() {
        owner.loginWindow.setBusy(false);
    }
}
