/*
 * Rebuilds each result table that follows the selected one from the supplied rows, then recomputes
 * the window's list of rows its view accepts, with the window marked busy throughout.
 */
package elrelin;

class RecalcTask implements Runnable { final SecDefWindow panel; final ResultTable selected; final RowList visitors;
    RecalcTask(final SecDefWindow p, final ResultTable s, final RowList v){ this.panel=p; this.selected=s; this.visitors=v; }
    @Override public void run(){
        panel.setBusy(true);
        boolean found=false;
        // only the tables after the selected one are rebuilt
        for(int i=0;i<SecDefWindow.getView(panel).getTables().size();i++){
            final ResultTable target=SecDefWindow.getView(panel).getTables().get(i);
            // The selected table itself is left untouched; it only marks where rebuilding starts.
            if(target==selected){ found=true; continue; }
            // Captured before the clear so the selection can be restored once the rows are
            // rebuilt.
            final Object[] saved=target.getSelection();
            if(!found) continue;
            target.clear();
            for(int j=0;j<visitors.size();j++){ target.addRow(((ContractRow)visitors.get(j)).buildRow(target.getKey(), SecDefWindow.getSettings(panel))); }
            target.finishRows(); target.notifyChanged(); target.setSelection(saved);
            target.refresh();
        }
        // Matches come from all of the window's rows, not just those passed in.
        SecDefWindow.getMatches(panel).clear();
        for(int i=0;i<SecDefWindow.getRows(panel).size();i++){ final ContractRow row=(ContractRow)SecDefWindow.getRows(panel).get(i); if(SecDefWindow.getView(panel).accepts(row)) SecDefWindow.getMatches(panel).add(row); }
        panel.updateDisplay();
        panel.setBusy(false);
    }
}
