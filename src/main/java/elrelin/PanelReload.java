/*
 * Runnable that hands its window to the static SecDefWindow.reload when run.
 */
package elrelin;

class PanelReload implements Runnable { final SecDefWindow panel; PanelReload(final SecDefWindow p){ this.panel=p; } @Override public void run(){ SecDefWindow.reload(panel); } }
