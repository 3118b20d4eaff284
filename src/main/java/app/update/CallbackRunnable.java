/*
 * Render thread wrapper that runs the callback given to IconCache.loadAsync once cache loading has
 * produced entries.
 */
package app.update;

final class CallbackRunnable implements Runnable
{
	private CacheLoadThread	owner;
	private final Runnable	callback;

	CallbackRunnable(CacheLoadThread owner, Runnable callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		this.callback.run();
	}
}
