package jfix;

public class ContractSpec {
}
