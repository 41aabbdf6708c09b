package jalrorio;

/**
 * What builds the combo order of a combo panel.
 */
public interface ComboBuilder {
}
