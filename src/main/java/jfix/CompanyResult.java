package jfix;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** The companies a search returned, with its request id. */
public class CompanyResult extends ArrayList<CompanyRecord> implements jutils.ValueSource {
    private final String requestId;

    public CompanyResult(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public Object getValue() {
        return this;
    }

    /** The distinct product types of the results, in order. */
    public List<PositionType2> getTypeList() {
        LinkedHashSet<PositionType2> types = new LinkedHashSet<PositionType2>();
        for (CompanyRecord r : this) {
            types.add(r.getType());
        }
        return new ArrayList<PositionType2>(types);
    }
}
