package veldaren;

import feature.selector.SelectorGroup;

/**
 * A component that belongs to a feature group.
 */
public interface SelectorComponent {
    SelectorGroup getSelectorGroup();
}
