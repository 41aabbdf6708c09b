package jfix;

public class ProductLabel {
}
