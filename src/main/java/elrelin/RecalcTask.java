package elrelin;

class RecalcTask implements Runnable { final UnsubscribeTask panel; final ResultTable selected; final RowList visitors;
    RecalcTask(final UnsubscribeTask p, final ResultTable s, final RowList v){ this.panel=p; this.selected=s; this.visitors=v; }
    @Override public void run(){
        // Busy for the whole rebuild and cleared only at the end.
        panel.setBusy(true);
        boolean found=false;
        // only the tables after the selected one are rebuilt
        for(int i=0;i<UnsubscribeTask.getView(panel).getTables().size();i++){
            final ResultTable target=UnsubscribeTask.getView(panel).getTables().get(i);
            // The selected table and every table before it are skipped, because found becomes true
            // only at the selected one.
            if(target==selected){ found=true; continue; }
            final Object[] saved=target.getSelection();
            if(!found) continue;
            target.clear();
            for(int j=0;j<visitors.size();j++){ target.addRow(((ContractRow)visitors.get(j)).buildRow(target.getKey(), UnsubscribeTask.getSettings(panel))); }
            // Selection captured before clear() is put back once the new rows are in.
            target.finishRows(); target.notifyChanged(); target.setSelection(saved);
            target.refresh();
        }
        // Matches are rebuilt from scratch against the view's filter on each run.
        UnsubscribeTask.getMatches(panel).clear();
        for(int i=0;i<UnsubscribeTask.getRows(panel).size();i++){ final ContractRow row=(ContractRow)UnsubscribeTask.getRows(panel).get(i); if(UnsubscribeTask.getView(panel).accepts(row)) UnsubscribeTask.getMatches(panel).add(row); }
        panel.updateDisplay();
        panel.setBusy(false);
    }
}
