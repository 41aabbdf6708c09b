/*
 * Runnable that, when run, refreshes the state of its quote panel.
 */
package trader.common;

// 行情面板延迟执行器
class DeferredRunner implements Runnable
{
    final QuotePanel panel;
    DeferredRunner(QuotePanel panel)
    {
        this.panel = panel;
    }
    public void run()
    {
        QuotePanel.refreshStateOf(panel);
    }
}
