package jexec.history;

/**
 * The history listener a page registers with the order registry to have its history cleared and
 * loaded (OrderRegistry.clearHistory/loadHistory/unregister).
 */
public abstract class HistoryHandler extends HistoryAdapter implements jclient.HistoryListener {
}
