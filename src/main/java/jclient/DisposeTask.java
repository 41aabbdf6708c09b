package jclient;

class DisposeTask
implements Runnable {
	final PopupHost owner;
	DisposeTask(PopupHost p)
	{
		this.owner = p;
	}
	public void run()
	{
		// dispose the owner's pane and forget it
		veldaren.PopupPane owned = PopupHost.getPane(owner);
		// After disposing, the pane is set to null so a second run does nothing.
		if(!App.flowGuard && owned != null)
		{
			PopupHost.getPane(owner).dispose();
			PopupHost.setPane(owner, null);
		}
	}
}
