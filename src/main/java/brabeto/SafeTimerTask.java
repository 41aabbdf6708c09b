/*
 * Runs a wrapped task and logs any Throwable, since an uncaught one would end the java.util.Timer
 * thread.
 */
package brabeto;

import java.util.TimerTask;

import jutils.ValueUtils;

class SafeTimerTask extends TimerTask
{
	final Runnable task;
	final TaskScheduler owner;

	SafeTimerTask(TaskScheduler owner, Runnable task)
	{
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void run()
	{
		try
		{
			task.run();
		}
		catch( Throwable t)
		{
			ValueUtils.err( t);
		}
	}
}
