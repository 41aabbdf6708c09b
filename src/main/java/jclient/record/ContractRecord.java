package jclient.record;

/**
 * <h3>Description:</h3>
 * The data record of the contract a history or time-and-sales request is made for; the request
 * carries it along for the handler of the answer.
 */
public interface ContractRecord {
}
