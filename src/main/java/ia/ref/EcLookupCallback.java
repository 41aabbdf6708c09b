/*
 * Callback for the contract lookup started by ContractResolver.resolve. A result is stored on the
 * resolver and resolution continues with the underlying step. An error is logged once per conid.
 */
package ia.ref;

import jclient.OrderContext;

import jutils.GlobalFlags;

import trader.common.data.DataCallback;

class EcLookupCallback
implements DataCallback {
    final ContractResolver resolver;

    EcLookupCallback(ContractResolver _contractResolver) {
        this.resolver = _contractResolver;
    }

    @Override
    public void onResult(OrderContext _contract) {
        ContractResolver.assignContract(this.resolver, _contract);
        this.resolver.resolveUnderlying();
    }

    @Override
    public void onError(String _message) {
        int failureCount = ContractResolver.failures;
        this.resolver.logFailure("Could not get EC for " + ContractResolver.conidOf(this.resolver) + ", " + _message, null);
        // The shared failure counter grows only while GlobalFlags.toggle is set.
        if (GlobalFlags.toggle) {
            ContractResolver.failures = failureCount + 1;
        }
    }
}
