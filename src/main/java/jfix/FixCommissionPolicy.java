package jfix;

public class FixCommissionPolicy {
}
