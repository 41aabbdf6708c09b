package jfix;

public class FundamentalsReport {
}
