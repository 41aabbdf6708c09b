package jclient;

/**
 * <h3>Description:</h3>
 * A position of the portfolio view that the user can select, known by its contract id.
 */
public class Pook {
    private final int conid;

    public Pook(int conid) {
        this.conid = conid;
    }

    public int getConid() {
        return conid;
    }

    public String toString() {
        return "Pook " + conid;
    }
}
