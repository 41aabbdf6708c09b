package jclient;

/**
 * The model of an order ticket: the window that owns it, whose router sends the ticket's orders
 * on the route a route key names.
 */
class TicketModel {
    /** The window of a ticket. */
    interface Owner {
        Router getRouter();
    }

    /** Sends the owner's orders on the route of the key. */
    interface Router {
        void route(Owner owner, String routeKey);
    }

    final Owner owner;

    TicketModel(Owner owner) {
        this.owner = owner;
    }

    /** Routes the order's ticket once the current event is handled. */
    void route(OrderContext order) {
        javax.swing.SwingUtilities.invokeLater(new OrderRouteTask(this, order));
    }
}
