package jhmds;

public interface ContractReceiver {
}
