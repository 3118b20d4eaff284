/*
 * Callbacks DownloadThread makes, in order: total length once, then progress steps, then the
 * finished file.
 */
package app.update;

import java.io.File;

public abstract class DownloadListener
{
	public abstract void setTotal(int total);

	public abstract void onProgress(int percentage, int downloaded);

	public abstract void onComplete(File file);
}
