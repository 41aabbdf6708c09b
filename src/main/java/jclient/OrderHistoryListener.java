package jclient;

/**
 * A listener on the client's order history (TradingClient.getOrderHistory()).
 */
public interface OrderHistoryListener extends jexec.history.HistoryListener {
}
