package jalrorio;

/**
 * How a market data field of a combo is formatted; a tag without its own format gives null.
 */
public class FieldFormat {
}
