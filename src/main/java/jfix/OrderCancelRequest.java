package jfix;

public class OrderCancelRequest {
}
