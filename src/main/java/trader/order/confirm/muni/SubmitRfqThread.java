package trader.order.confirm.muni;

import jclient.RfqRequest;

/**
 * Submits off the calling thread. The CUSIP is read from the owner's current order when run()
 * starts.
 */
class SubmitRfqThread extends Thread {
    final RfqRequest request;
    final MuniOrderConfirm owner;
    SubmitRfqThread(MuniOrderConfirm owner, String name, RfqRequest request) {
        super(name);
        this.owner = owner;
        this.request = request;
    }


    @Override
    public void run() {
        MuniOrderConfirm.application().getRfqService().submit(new CusipSecurityId(MuniOrderConfirm.currentOrderOf(owner).getContract().getCusip()), request);
    }
}
