package jfix;

public class FixEvent {
}
