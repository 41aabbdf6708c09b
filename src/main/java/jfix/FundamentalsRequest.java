package jfix;

public class FundamentalsRequest {
}
