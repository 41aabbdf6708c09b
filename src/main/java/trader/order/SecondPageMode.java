package trader.order;

/**
 * The second page mode of order events.
 */
class SecondPageMode extends PageMode {
}
