package jfix;

public class ContractInfo {
}
