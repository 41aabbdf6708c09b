package jfix;

public class OrderBase {
}
