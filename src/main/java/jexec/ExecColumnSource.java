package jexec;

/**
 * A source of the columns an execution table shows, held by the panel that hosts the table.
 */
public interface ExecColumnSource {
}
