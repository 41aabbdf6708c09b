package jalrorio;

/**
 * Kind of combo a setup panel builds, with the name shown for it.
 */
public interface ComboKind {
    String getName();
}
