package jexec;

/**
 * Decides which execution rows a trades table shows. The base filter lets every row through;
 * subclasses narrow it.
 */
public class ExecFilter {

    public boolean accepts(ExecRow row) {
        return row != null;
    }
}
