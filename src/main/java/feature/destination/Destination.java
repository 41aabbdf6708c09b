package feature.destination;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the destination directory: a user, workgroup, desk or exchange, with the workgroup
 * and desk it belongs to and, for a group, the names of its members.
 */
public class Destination {
    private final String name;
    private final DestinationType type;
    private final String workgroup;
    private final String desk;
    private final List members = new ArrayList();

    public Destination(String name, DestinationType type, String workgroup, String desk) {
        this.name = name;
        this.type = type;
        this.workgroup = workgroup;
        this.desk = desk;
    }

    public String getName() {
        return name;
    }

    public String id() {
        return name;
    }

    public DestinationType getType() {
        return type;
    }

    /** The type's code, as an order's routed entity type attribute holds it; null without a type. */
    public String getKind() {
        return type == null ? null : type.getCode();
    }

    public String getWorkgroup() {
        return workgroup;
    }

    public String getDesk() {
        return desk;
    }

    public void addMember(String member) {
        if (member != null && !members.contains(member)) {
            members.add(member);
        }
    }

    public String[] getMembers() {
        return (String[]) members.toArray(new String[members.size()]);
    }

    public boolean is(String n, DestinationType t) {
        return name != null && name.equals(n) && (t == null || t == type);
    }

    public String toString() {
        return name;
    }
}
