package feature.contract;

import jclient.OrderContext;
import jfix.SecDefRequest;

/**
 * Builds the security-definition request for a contract; the hash key tags the answer in the cache.
 */
public interface SecDefMessageFactory {
    SecDefRequest create(OrderContext contract, Object hashKey);
}
