package jfix;

public class CharCodes {
}
