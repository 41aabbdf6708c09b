package jfix;

public class Instrument {
}
