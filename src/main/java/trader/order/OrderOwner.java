package trader.order;

/**
 * What an order waiting to be processed belongs to (the window or tool that made it).
 */
interface OrderOwner {
}
