/*
 * Tab content with no behaviour of its own: the attach, event and clear callbacks do nothing, and
 * isValid always reports false.
 */
package belvalio;

import java.io.Serializable;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

import trader.tab.TabContext;
import trader.tab.TabEvent;

/**
 * The default TabContent
 */
public class DefaultContent extends AbstractContent
    implements
        DontObfuscate,
        Serializable {
    
    private static final long serialVersionUID = 1L;
    
    @Override
    public void onAttach(final TradingClient client, final TabContext tabContext) {
    }

    @Override
    public void onEvent(final TabEvent event) {
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public DefaultContent() {
    }
    
    /** Copies the given content. */
    public DefaultContent(final DefaultContent defaultContent) {
        // Copying is left entirely to AbstractContent, since this class adds no fields.
        super(defaultContent);
    }
}
