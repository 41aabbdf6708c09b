package jfix;

public class VolType {
}
