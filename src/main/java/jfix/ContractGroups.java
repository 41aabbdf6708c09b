package jfix;

public class ContractGroups {
}
