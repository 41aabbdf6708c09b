package feature.configure.order.algo;

import java.util.HashMap;
import java.util.Map;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/**
 * The preset values of an algo's attributes (attribute name to value), kept with an order preset.
 * An empty preset means the algo's own defaults are to be loaded.
 */
public class AlgoAttributePresetMap extends HashMap implements MapOfXmlables, DontObfuscate {

    public AlgoAttributePresetMap() {
    }

    /** A preset holding the current attribute values. */
    public AlgoAttributePresetMap(Map current) {
        if (current != null) {
            putAll(current);
        }
    }

    public boolean isEmptyPreset() {
        return isEmpty();
    }

    /** Takes the other preset's values (none when it is null). */
    public void copyFrom(AlgoAttributePresetMap other) {
        clear();
        if (other != null) {
            putAll(other);
        }
    }
}
