package elrelin;

import javax.swing.JList;

class ListScroller implements Runnable { final ChooserPanel owner;
    ListScroller(final ChooserPanel o){ this.owner=o; }
    public void run(){
        final JList list=owner.chooser.getList();
        // only scroll to the middle when nothing is selected
        if(list.getSelectedIndices()!=null && list.getSelectedIndices().length!=0) return;
        // Brings the middle item into view, e.g. 9 items gives index 4; an empty list gives index
        // 0.
        list.ensureIndexIsVisible(owner.chooser.getItems().size()/2);
    }
}
