package jfix;

public class OrderSide {
}
