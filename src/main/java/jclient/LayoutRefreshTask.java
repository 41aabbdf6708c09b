package jclient;

/**
 * Redraws an orders tab and its window once its layout has switched.
 */
class LayoutRefreshTask implements Runnable {
    private final BaseOrdersTab tab;

    LayoutRefreshTask(BaseOrdersTab tab) {
        this.tab = tab;
    }

    public void run() {
        tab.revalidate();
        tab.repaint();
        tab.getTabContext().refreshView();
    }
}
