package feature.company.ratios;

import jclient.Contract2;
import jclient.Observer;

/**
 * Ties a ratio set to the price feed of one contract; attach follows the given contract, detach
 * stops following it.
 */
public interface FeedBinding extends Observer {
    void attach(Contract2 item);

    void detach();
}
