package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jclient.DeltaNeutralOrderCreator;
import jclient.OrderContext;

import jfix.ComboLegDef;

/**
 * The delta-neutral leg of a combo order as the server validated it, and the combo's legs as they
 * were before it came.
 */
public class DeltaNeutralLegData {
    private final DeltaNeutralOrderCreator creator;
    private ComboLegDef comboLegDef;
    private List<ComboLeg> savedLegs = new ArrayList<ComboLeg>();

    public DeltaNeutralLegData(DeltaNeutralOrderCreator creator) {
        this.creator = creator;
    }

    /** Keeps the legs the combo has now. */
    public void saveLegInfo() {
        OrderContext combo = creator.getEc();
        savedLegs = combo == null ? new ArrayList<ComboLeg>() : new ArrayList<ComboLeg>(combo.legs());
    }

    public List<ComboLeg> getSavedLegs() {
        return savedLegs;
    }

    public ComboLegDef getComboLegDef() {
        return comboLegDef;
    }

    /** The validated hedge leg; null when the validation is reset. */
    public void setComboLegDef(ComboLegDef comboLegDef) {
        this.comboLegDef = comboLegDef;
    }
}
