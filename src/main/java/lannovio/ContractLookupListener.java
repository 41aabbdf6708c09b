/*
 * Receives contract lookup results and gives the first returned contract to the frame's
 * controller; lookup errors are only logged.
 */
package lannovio;

import jclient.OrderContext;

import elrelin.SecDefListener;

import jutils.Log;

class ContractLookupListener implements SecDefListener {
    final DeepBookFrame frame;

    ContractLookupListener(DeepBookFrame frame) {
        this.frame = frame;
    }

    public void onContracts(OrderContext[] ctx) {
        DeepBookFrame.getController(this.frame).setContract(ctx[0]);
    }

    public void onError(String error) {
        Log.error(error);
    }
}
