package jutils;

public class FilterCodeList {
}
