package jfix;

public class FixSecTypes {
}
