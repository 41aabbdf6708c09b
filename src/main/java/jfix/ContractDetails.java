package jfix;

public class ContractDetails {
}
