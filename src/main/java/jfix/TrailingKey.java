package jfix;

public class TrailingKey {
}
