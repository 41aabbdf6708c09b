package jhmds;

public class ContractLookupCallback {
}
