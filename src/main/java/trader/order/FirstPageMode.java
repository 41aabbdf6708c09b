package trader.order;

/**
 * The first page mode of order events.
 */
class FirstPageMode extends PageMode {
}
