package jconnection;

/**
 * Makes sure the progress dialog is brought in front of other windows on the user's desktop.
 */
class FocusRequester
    implements Runnable 
{
	final LoginProgressDialog dialog;
	final LoginThread thread;

	FocusRequester ( LoginThread thread, LoginProgressDialog dialog) 
    {
		this.thread = thread;
		this.dialog = dialog;
	}

	public void run() 
    {
		// Put up the dialog
		if ( LoginThread.isCancelled( thread)) 
        {
			return;
		}
		// Shown first, because a window must be visible before it can be raised and focused.
		dialog.show();
		dialog.toFront();
		dialog.requestFocus();
	}
}
