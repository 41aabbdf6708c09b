/*
 * Named worker thread that submits an RFQ for the owner's current order, identified by its
 * contract's CUSIP, to the application's RFQ service with the given callback, off the calling
 * thread.
 */
package trader.order.confirm.muni;

import jclient.RequestCallback;

class SubmitRfqThread extends Thread {
    final RequestCallback request;
    final MuniOrderConfirm owner;
    SubmitRfqThread(MuniOrderConfirm owner, String name, RequestCallback request) {
        super(name);
        this.owner = owner;
        this.request = request;
    }


    @Override
    public void run() {
        // The current order is read when run starts, not when the thread is built.
        MuniOrderConfirm.application().getRfqService().submit(new CusipSecurityId(MuniOrderConfirm.currentOrderOf(owner).getContract().getCusip()), request);
    }
}
