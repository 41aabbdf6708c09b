/*
 * Re-requests contract definitions for the legs of a rejected combo order and submits a rebuilt
 * order once they arrive. The constructor sends the request at once, naming this instance as
 * listener, so each instance starts its own lookup.
 */
package jclient;

import norrivio.attribs.RatioFactor;

public class RatioSecDefHandler extends RejectionProcessor implements jalrorio.ComboSecDefListener {

    
    public RatioSecDefHandler(jexec.OrderRejection comboRejection) {
        super(comboRejection);
        jalrorio.ComboSecDefProcessor conidsBz = new jalrorio.ComboSecDefProcessor(
                this, comboRejection.getComboLegs(), null, getContext(), comboRejection.getComboId());
        conidsBz.send();
    }


    public void onSecDefRequest(elrelin.SecDefMessage secDef, jalrorio.ComboRequest request) {

        // The ratio is copied only when the rejected order carries the RatioFactor attribute;
        // otherwise the request is left as it is.
        if (getRejection().getOrder().hasAttribute(RatioFactor.KEY)) {
            double ratio = getRejection().getOrder().getRatio();
            // only a valid ratio is passed on to the request
            if (RatioFactor.isValid(ratio)) {
                request.setRatio(ratio);
            }
        }        
        
        OrderContext order = getContext().getOrderBuilder().buildOrder(secDef, request);
        // When the builder yields no order, nothing is submitted.
        if (order != null) {
            submit(order, new RatioOrderCallback(this));
        }
    }

    
}
