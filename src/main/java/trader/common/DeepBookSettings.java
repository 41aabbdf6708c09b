package trader.common;

/**
 * What a deep book window shows: the book data, the pending orders and the buttons of a
 * window without deep data permission.
 */
public interface DeepBookSettings
{
    boolean isShowBookData();

    boolean isShowPendingOrders();

    boolean isShowDeepDeniedButtons();

    void setShowBookData(boolean showBookData);

    void setShowPendingOrders(boolean showPendingOrders);

    void setShowDeepDeniedButtons(boolean showDeepDeniedButtons);
}
