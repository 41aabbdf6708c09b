package jfix;

public class OrderStatusQuery {
}
