/*
 * Callback through which a task reports percent done and polls for cancellation.
 */
package jconnection;

public interface ProgressListener {
	
	public void reportProgress(double percent);
	public boolean isCancelled();
}
