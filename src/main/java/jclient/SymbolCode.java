package jclient;

/**
 * <h3>Description:</h3>
 * The code a fundamentals request names its contract by (the contract's symbol code); equal codes
 * name the same contract.
 */
public class SymbolCode {
    private final String code;

    public SymbolCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getCode() {
        return code;
    }

    public boolean equals(Object o) {
        return o instanceof SymbolCode && ((SymbolCode) o).code.equals(code);
    }

    public int hashCode() {
        return code.hashCode();
    }

    public String toString() {
        return code;
    }
}
