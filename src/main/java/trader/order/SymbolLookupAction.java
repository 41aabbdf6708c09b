package trader.order;

import java.awt.event.ActionEvent;

import elrelin.SecDefHandler;
import elrelin.SecDefRequest;

import jclient.OrderContext;
import jclient.SymbolLookup;

import jutils.Log;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

/**
 * Looks up the symbol typed in the quantity dialog; the symbol of the contract found replaces
 * it, and a symbol with no contract is reported.
 */
class SymbolLookupAction extends TaggedAction implements SecDefHandler {

    final QuantityDialog owner;

    SymbolLookupAction(QuantityDialog owner, FieldTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        String symbol = Log.toText(QuantityDialog.symbolFieldOf(owner).getSelectedItem());
        SymbolLookup.lookup(symbol, new SecDefRequest(symbol, null, this), owner);
    }

    public void onResult(OrderContext[] contexts) {
        QuantityDialog.symbolFieldOf(owner).setSelectedItem(contexts[0].getSymbol());
        QuantityDialog.invokeUpdateVisibility(owner);
    }

    public void onError(String errorMessage) {
        Log.showError(owner, errorMessage);
    }
}
