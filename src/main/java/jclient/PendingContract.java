package jclient;

/**
 * The contract the rapid order panel's fields describe, looked up before its order is sent.
 */
class PendingContract extends jfix.ContractSpec {
}
