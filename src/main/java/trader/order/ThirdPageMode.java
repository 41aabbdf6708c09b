package trader.order;

/**
 * The third page mode of order events.
 */
class ThirdPageMode extends PageMode {
}
