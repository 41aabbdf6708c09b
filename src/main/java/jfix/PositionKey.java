package jfix;

public class PositionKey {
}
