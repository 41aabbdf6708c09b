package jclient;

/**
 * Sends the orders made in a page's panels: the page gives the order its account and clearing
 * where it names none, and the order goes to the server.
 */
public class OrderSubmitter {
    public FixOrder submit(OrderContext context, OrderCreator creator, TablePageModel page) {
        page.prepare(creator);
        return page.submit(context, creator, null);
    }
}
