package jalrorio;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a combo's leg definition: the legs with their ratios, the order quantity and what
 * simplifying does to the leg ratios.
 */
public class ComboLegDefinitionData {

    /** What {@link ComboLegDefinition#simplify} does with the leg ratios. */
    public enum LegSimplifyAction {
        /** The ratios are kept as they are. */
        NONE,
        /** The ratios are divided by their greatest common divisor and the quantity multiplied by it. */
        REDUCE
    }

    protected final List<ComboLeg> legs = new ArrayList<ComboLeg>();
    protected double quantity;
    protected LegSimplifyAction simplifyAction = LegSimplifyAction.REDUCE;

    public ComboLegDefinitionData(List<ComboLeg> legs, double quantity) {
        if (legs != null) {
            this.legs.addAll(legs);
        }
        this.quantity = quantity;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public LegSimplifyAction getSimplifyAction() {
        return simplifyAction;
    }

    public void setSimplifyAction(LegSimplifyAction action) {
        this.simplifyAction = action == null ? LegSimplifyAction.NONE : action;
    }

    public ComboLegList getLegs() {
        return new ComboLegList(new ArrayList<ComboLeg>(legs));
    }

    public int getLegCount() {
        return legs.size();
    }
}
