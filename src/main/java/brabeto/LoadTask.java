package brabeto;

import javax.swing.SwingUtilities;

import jutils.ValueUtils;

/**
 * Loads in the background, then finishes on the Swing event thread (through OwnerRunnable).
 */
class LoadTask implements Runnable
{
	final Runnable load;
	final Runnable done;

	LoadTask(Runnable load, Runnable done)
	{
		this.load = load;
		this.done = done;
	}

	public void run()
	{
		try
		{
			load.run();
		}
		catch( Throwable t)
		{
			ValueUtils.err( t);
			return;
		}
		SwingUtilities.invokeLater( new OwnerRunnable( this));
	}

	/** The finishing step of the task, on the event thread. */
	static void defaultOptEad(LoadTask task)
	{
		task.done.run();
	}
}
