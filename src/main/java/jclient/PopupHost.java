package jclient;

/**
 * Holds the popup pane shown for a component; DisposeTask closes it.
 */
class PopupHost
{
	private veldaren.PopupPane pane;

	static veldaren.PopupPane getPane(PopupHost host)
	{
		return host.pane;
	}

	static void setPane(PopupHost host, veldaren.PopupPane pane)
	{
		host.pane = pane;
	}
}
