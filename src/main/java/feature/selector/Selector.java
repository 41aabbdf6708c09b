package feature.selector;

/**
 * Something that can be selected by the feature selector: a feature group.
 */
public interface Selector {

    String getId();

    String getName();
}
