package jfix;

/** What an order shows of itself to generic code. */
public interface OrderBase {
    FixOrderState getState();
}
