package jutils;

public class OrderCursor {
}
