package jfix;

public class TwsEnum {
}
