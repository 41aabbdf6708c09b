package jclient;

/** * I pass a text to the panel */
class StringUpdateTask implements Runnable {
    final String name;

    final TextUpdater owner;

    StringUpdateTask(TextUpdater owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public void run() {
        // The text is applied to the owner's panel as given, when the task runs.
        TextPanel.applyText(owner.panel, this.name);
    }
}
