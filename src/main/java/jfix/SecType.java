package jfix;

public class SecType {
}
