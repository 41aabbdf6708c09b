package jsmart;

import java.io.Serializable;

/**
 * The smart-routing modifiers of the user; kept in the smart-routing settings.
 */
public class ArSmartMod implements Serializable {
    private static final long serialVersionUID = 1L;
}
