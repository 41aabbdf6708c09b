package jalrorio;

/**
 * How a value of a combo row is formatted; a tag without its own format gives null.
 */
public class ValueFormat {
}
