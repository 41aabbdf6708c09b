package jfix;

public class FixOrderState {
}
