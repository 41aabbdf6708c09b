package trader.common.data;

/**
 * Is told about changes of a field value it subscribed to.
 */
public interface FieldCallback {
    /** The contract a lookup found. */
    default void onContract(jclient.Contract2 contract) {
    }
}
