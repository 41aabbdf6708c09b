package feature.destination;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of the destination directory handed to listeners: the destinations, the members of
 * groups, and route trees built from them.
 */
public class DestinationModel {
    private final List destinations;
    private final Boolean routingDisabled;

    public DestinationModel(List destinations, Boolean routingDisabled) {
        this.destinations = new ArrayList(destinations);
        this.routingDisabled = routingDisabled;
    }

    /** @return null when the server did not say, else whether routing is switched off */
    public Boolean isRoutingDisabled() {
        return routingDisabled;
    }

    public Destination find(String name, DestinationType type) {
        for (int i = 0; i < destinations.size(); i++) {
            Destination d = (Destination) destinations.get(i);
            if (d.is(name, type)) {
                return d;
            }
        }
        return null;
    }

    /**
     * The users of a workgroup or desk (for a user, the user itself).
     * @return null when the destination is unknown, which means no restriction
     */
    public String[] getMembers(String name, DestinationType type) {
        Destination d = find(name, type);
        if (d == null) {
            return null;
        }
        if (type == DestinationType.USER) {
            return new String[] { d.getName() };
        }
        List users = new ArrayList();
        String[] own = d.getMembers();
        for (int i = 0; i < own.length; i++) {
            users.add(own[i]);
        }
        for (int i = 0; i < destinations.size(); i++) {
            Destination u = (Destination) destinations.get(i);
            if (u.getType() != DestinationType.USER || users.contains(u.getName())) {
                continue;
            }
            if ((type == DestinationType.WORKGROUP && name.equals(u.getWorkgroup()))
                    || (type == DestinationType.DESK && name.equals(u.getDesk()))) {
                users.add(u.getName());
            }
        }
        return (String[]) users.toArray(new String[users.size()]);
    }

    /** The destinations an order for the contract may go to: every destination of the directory. */
    public List getDestinations(Object contract) {
        return new ArrayList(destinations);
    }

    public List getDestinations() {
        return new ArrayList(destinations);
    }

    /** The whole directory as a route tree. */
    public DestinationRoute getRoute() {
        return createRoute(destinations);
    }

    /**
     * A route tree of the given destinations: one group per type (desks, workgroups, users, exchanges),
     * users placed under their workgroup when it is listed.
     */
    public DestinationRoute createRoute(List list) {
        DestinationRoute root = new DestinationRoute("Destinations", (Destination) null);
        DestinationType[] types = DestinationType.values();
        for (int t = 0; t < types.length; t++) {
            DestinationRoute group = null;
            for (int i = 0; list != null && i < list.size(); i++) {
                Object o = list.get(i);
                Destination d = o instanceof Destination ? (Destination) o : find(String.valueOf(o), null);
                if (d == null || d.getType() != types[t]) {
                    continue;
                }
                if (group == null) {
                    group = new DestinationRoute(types[t].getName(), types[t]);
                    root.addChild(group);
                }
                group.addChild(new DestinationRoute(d.getName(), d));
            }
        }
        return root;
    }
}
