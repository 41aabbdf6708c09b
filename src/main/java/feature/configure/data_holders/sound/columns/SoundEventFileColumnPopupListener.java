/*
 * Passes a popup menu's about-to-show event to a static handler on SoundEventFileColumn, along
 * with the column this listener was created for.
 */
package feature.configure.data_holders.sound.columns;

import javax.swing.event.PopupMenuEvent;

import veldaren.PopupMenuAdapter;

class SoundEventFileColumnPopupListener extends PopupMenuAdapter {
	
	final SoundEventFileColumn column;
	
	SoundEventFileColumnPopupListener(SoundEventFileColumn column){
		super();
		this.column = column;
	}

	
	@Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		SoundEventFileColumn.onPopupMenuWillBecomeVisible(this.column);
    }
}
