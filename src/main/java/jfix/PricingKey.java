package jfix;

public class PricingKey {
}
