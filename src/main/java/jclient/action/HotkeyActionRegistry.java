/*
 * Creates five actions once, from the PreBorrowSharesAction, LoanSharesAction, ReturnSharesAction,
 * RecallSharesAction and RerateAction types, and later attaches all of them to a table row's
 * selection. The constructor builds each action through its type's createAction with the manager
 * held by the given HotkeyHandler, and the getters return those same instances. registerActions
 * turns a row and context into selection items, wraps them with the model and the context's scope
 * in one request, and registers that request with every action.
 */
package jclient.action;

import jclient.TableRow;

import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.PreBorrowSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFactory;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionRequest;

import trader.action.TraderAction;
import trader.common.hotkey.HotkeyHandler;

public class HotkeyActionRegistry {
    /**
     * Source of the hotkey manager; it has to be set before any action below is created, because
     * getHotkeyMgr reads it.
     */
    private final HotkeyHandler hotkeys;
    private final TraderAction preBorrowAction;
    private final TraderAction loanAction;
    private final TraderAction returnAction;
    private final TraderAction recallAction;
    private final TraderAction rerateAction;

    public TraderAction getPreBorrowAction() {
        return this.preBorrowAction;
    }

    public TraderAction getLoanAction() {
        return this.loanAction;
    }

    public TraderAction getReturnAction() {
        return this.returnAction;
    }

    public TraderAction getRecallAction() {
        return this.recallAction;
    }

    public TraderAction getRerateAction() {
        return this.rerateAction;
    }

    private HotkeyMgr getHotkeyMgr() {
        return this.hotkeys.getHotkeyMgr();
    }

    public HotkeyActionRegistry(HotkeyHandler hotkeyContext) {
        // Assigned first since every createAction call below reaches it through getHotkeyMgr; a
        // null field at that point would throw NullPointerException.
        this.hotkeys = hotkeyContext;
        this.preBorrowAction = PreBorrowSharesAction.TYPE.createAction(getHotkeyMgr());
        this.loanAction = LoanSharesAction.TYPE.createAction(getHotkeyMgr());
        this.returnAction = ReturnSharesAction.TYPE.createAction(getHotkeyMgr());
        this.recallAction = RecallSharesAction.TYPE.createAction(getHotkeyMgr());
        this.rerateAction = RerateAction.TYPE.createAction(getHotkeyMgr());
    }

    public void registerActions(TableRow tableRow, SelectionModel selectionModel, SelectionContext selectionContext) {
        SelectionItem[] items = SelectionFactory.createItems(tableRow, selectionContext);
        // One request is shared by all five registrations, so each action sees the same items,
        // model and scope.
        SelectionRequest selectionRequest = new SelectionRequest(items, selectionModel, selectionContext.getScope());
        SelectionFactory.register(selectionRequest, this.preBorrowAction);
        SelectionFactory.register(selectionRequest, this.loanAction);
        SelectionFactory.register(selectionRequest, this.returnAction);
        SelectionFactory.register(selectionRequest, this.recallAction);
        SelectionFactory.register(selectionRequest, this.rerateAction);
    }
}
