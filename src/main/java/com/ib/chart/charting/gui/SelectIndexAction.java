/*
 * Menu action that, when fired, applies the editor's handler to the editor's target at this
 * action's index.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

class SelectIndexAction
    extends IndexedAction
{
    final ChartEditor owner;

    SelectIndexAction(ChartEditor editor, int index, int commandArg){
        super(editor,index,commandArg);
        this.owner = editor;
    }

    @Override
    public void performAction(ActionEvent evt){
        // index is the inherited value passed to the superclass.
        ChartEditor.getHandler(owner).apply(ChartEditor.getTarget(owner), index);
    }
}
