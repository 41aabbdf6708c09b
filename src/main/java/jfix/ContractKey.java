package jfix;

public class ContractKey {
}
