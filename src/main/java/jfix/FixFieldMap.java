package jfix;

public class FixFieldMap {
}
