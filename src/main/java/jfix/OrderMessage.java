package jfix;

public class OrderMessage {
}
