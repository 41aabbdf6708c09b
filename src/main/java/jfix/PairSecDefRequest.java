package jfix;

public class PairSecDefRequest {
}
