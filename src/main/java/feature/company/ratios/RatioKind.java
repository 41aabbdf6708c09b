package feature.company.ratios;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of ratios shown under one header of a description. Which ratios belong to which group
 * is not known to the client code, so the groups start empty.
 */
public class RatioKind {
    public static final RatioKind SUMMARY = new RatioKind(RatioDefinition.PRIMARY_SUMMARY);
    public static final RatioKind DETAIL = new RatioKind(RatioDefinition.SECONDARY_SUMMARY);

    public static final RatioKind[] VALUES = {SUMMARY, DETAIL};

    private final RatioDefinition definition;
    private final List ratios = new ArrayList();

    private RatioKind(RatioDefinition definition) {
        this.definition = definition;
    }

    public RatioDefinition getDefinition() {
        return definition;
    }

    public int size() {
        return ratios.size();
    }

    public RatioDefinition getRatio(int index) {
        return (RatioDefinition)ratios.get(index);
    }
}
