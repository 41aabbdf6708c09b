package belvalio;

import java.io.Serializable;

import jxmlable.DontObfuscate;

/**
 * The saved state of one part of a page (a split, tab pane, folding panel, table...), kept in
 * the page's content under the part's name.
 */
public abstract class ExtendedConfiguration implements Serializable, DontObfuscate {

    private static final long serialVersionUID = 1L;

    protected ExtendedConfiguration() {
    }
}
