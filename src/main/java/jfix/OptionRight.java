package jfix;

public class OptionRight {
}
