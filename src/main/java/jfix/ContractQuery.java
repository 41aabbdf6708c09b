package jfix;

public class ContractQuery {
}
