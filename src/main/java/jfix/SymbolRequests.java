package jfix;

public class SymbolRequests {
}
