package jfix;

public class Exchanges {
}
