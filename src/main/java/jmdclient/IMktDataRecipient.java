package jmdclient;

/**
 * A receiver of market data, and where the data it receives comes from.
 */
public interface IMktDataRecipient {
    /** The origin of market data. */
    enum DataSource {
        SERVER,
        CACHE,
        SIMULATION
    }
}
