package belvalio;

import java.util.HashMap;

/**
 * The saved part states of a page, by part name.
 */
public class ExtendedConfigurationMap extends HashMap {

    private static final long serialVersionUID = 1L;

    public ExtendedConfigurationMap() {
        super();
    }
}
