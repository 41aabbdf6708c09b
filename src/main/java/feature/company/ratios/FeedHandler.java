/*
 * Field callback that passes each contract delivered to onContract to the feed binding given at
 * construction, which attaches to that contract.
 */
package feature.company.ratios;

import jclient.Contract2;

import trader.common.data.FieldCallback;

/**
 * Transmet l'instrument obtenu au binding
 */
class FeedHandler implements FieldCallback {
    final RatioManager owner;
    final FeedBinding binding;

    FeedHandler(RatioManager _owner, FeedBinding _binding) {
        owner = _owner;
        binding = _binding;
    }

    public void onContract(Contract2 instrument) {
        binding.attach(instrument);
    }
}
