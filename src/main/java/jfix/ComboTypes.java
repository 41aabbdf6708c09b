package jfix;

public class ComboTypes {
}
