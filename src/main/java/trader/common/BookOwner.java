package trader.common;

/**
 * What holds the book windows that a row handler brings to the front.
 */
interface BookOwner {
}
