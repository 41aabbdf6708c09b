package jclient;

/**
 * <h3>Description:</h3>
 * The time-and-sales window a view factory makes (ViewFactory2.createTimeSales).
 */
public interface TimeSalesView {
}
