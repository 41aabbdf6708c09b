package feature.xmlalgo;

/**
 * An action held back until a check answers; execute runs it.
 */
public interface DeferredAction {
    void execute();
}
