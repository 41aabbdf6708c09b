package jmdclient;

/** A receiver of the data of a market data subscription (its recipients are DataConsumers). */
public interface DataConsumer {
}
