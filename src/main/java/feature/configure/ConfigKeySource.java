package feature.configure;

/**
 * A tree key and the name shown for it.
 */
public interface ConfigKeySource {

    String getKey();

    String getName();
}
