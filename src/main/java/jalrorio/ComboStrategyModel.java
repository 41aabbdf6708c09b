package jalrorio;

/**
 * The strategy model of a combo panel: a cached combo's key and its leg definition, which the
 * panel edits and places.
 */
public class ComboStrategyModel {
    private final ComboDataKey key;
    private ComboLegDefinition definition;

    public ComboStrategyModel(ComboDataKey key, ComboLegDefinition definition) {
        this.key = key;
        this.definition = definition;
    }

    public ComboDataKey getKey() {
        return key;
    }

    public ComboLegDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(ComboLegDefinition definition) {
        this.definition = definition;
    }

    /** Placeable when there is a definition with legs and a quantity above zero. */
    public boolean isPlaceable() {
        return definition != null && definition.getLegCount() > 0 && definition.getQuantity() > 0;
    }
}
