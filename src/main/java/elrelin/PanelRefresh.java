/*
 * Runnable that calls refresh on its window each time it runs.
 */
package elrelin;

class PanelRefresh implements Runnable { final SecDefWindow panel;
    PanelRefresh(final SecDefWindow p){ this.panel=p; }
    @Override public void run(){ panel.refresh(); }
}
