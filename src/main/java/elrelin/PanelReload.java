package elrelin;

/**
 * Runs the panel's reload as a Runnable.
 */
class PanelReload implements Runnable { final UnsubscribeTask panel; PanelReload(final UnsubscribeTask p){ this.panel=p; } @Override public void run(){ UnsubscribeTask.reload(panel); } }
