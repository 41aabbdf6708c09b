package jfix;

public class QuantityRequest {
}
