package jfix;

public class OCAType {
}
