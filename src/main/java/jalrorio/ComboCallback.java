package jalrorio;

import elrelin.SecDef;

/**
 * Receives the legs of a combo once its definition is known: the combo's security definition (null
 * for a combo built directly from its key) and its leg definition.
 */
public interface ComboCallback {
    void onLegs(SecDef secDef, ComboLegDefinition legs);
}
