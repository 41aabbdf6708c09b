/*
 * Fixed value of an id, a name, a security type and an exchange, set by the constructor and read
 * through getters.
 */
package feature.xmlalgo;

import jfix.PositionType2;

/** A request for the algo parameters of an exchange (algo provider) for one security type. */
public class AlgoRequest {

    private final int id;
    private final String name;
    private final PositionType2 secType;
    private final String exchange;

    public AlgoRequest(int id, String name, PositionType2 secType, String exchange) {
        this.id = id;
        this.name = name;
        this.secType = secType;
        this.exchange = exchange;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PositionType2 getSecType() {
        return secType;
    }

    public String getExchange() {
        return exchange;
    }

    @Override
    public String toString() {
        // The text holds only the exchange and security type, so requests differing just in id or
        // name print alike.
        return "AlgoRequest[" + exchange + " " + secType + "]";
    }
}
