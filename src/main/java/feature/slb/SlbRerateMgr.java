package feature.slb;

import java.util.Observable;

/** The rerates of lending positions; its observers are told to refresh their rates. */
public class SlbRerateMgr extends Observable {

	public void refreshObservers() {
		setChanged();
		notifyObservers();
	}
}
