package jclient;

/**
 * What a market data subscription is for; CROSS subscribes the symbols of a cross order.
 */
public enum SubscriptionKind {
    CROSS
}
