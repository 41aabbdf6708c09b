package trader.configuration.data;

/**
 * Supplies the choices a settings combo offers for what is currently bound (such as the action a
 * key is bound to).
 */
public interface OptionsSource {
	Object[] getOptions(Object bound);
}
