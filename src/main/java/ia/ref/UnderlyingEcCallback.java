/*
 * Callback for the underlying lookup. Any result, whose value is ignored, marks the resolver
 * ready. An error is only logged, so the resolver stays not ready and keeps its contract listener.
 */
package ia.ref;

import jclient.OrderContext;

import jutils.GlobalFlags;

import trader.common.data.DataCallback;

class UnderlyingEcCallback
implements DataCallback {
    final ContractResolver resolver;

    UnderlyingEcCallback(ContractResolver _contractResolver) {
        this.resolver = _contractResolver;
    }

    @Override
    public void onResult(OrderContext _contract) {
        this.resolver.markReady();
    }

    @Override
    public void onError(String _message) {
        int failureCount = ContractResolver.failures;
        this.resolver.logFailure("Could not get underlying EC for " + ContractResolver.conidOf(this.resolver) + ", " + _message, null);
        if (failureCount != 0) {
            GlobalFlags.toggle = !GlobalFlags.toggle;
        }
    }
}
