package jbasket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The basket pages of the session.
 */
public class BasketManager {
    private final List<BasketPanel> baskets = new CopyOnWriteArrayList<BasketPanel>();

    /** Opens a basket page with the given title, exec filter and mode. */
    public BasketPanel openBasket(String title, long execFilter, BasketMode mode) {
        BasketPanel basket = new BasketPanel(title, execFilter, mode);
        baskets.add(basket);
        return basket;
    }

    public List<BasketPanel> getBaskets() {
        return baskets;
    }
}
