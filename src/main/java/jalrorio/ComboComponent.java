package jalrorio;

/**
 * A part of a combo order window.
 */
public interface ComboComponent {
}
