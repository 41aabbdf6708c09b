package jfix;

public class PriceTypeCode {
}
