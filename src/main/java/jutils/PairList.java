package jutils;

public class PairList {
}
