package jfix;

public class OpenCloseCodes {
}
