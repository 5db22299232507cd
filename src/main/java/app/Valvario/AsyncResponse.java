/*
 * A callback through which a download task reports its running count of finished downloads.
 */
package app.Valvario;

public interface AsyncResponse {
	public void processImageDownloadFinish(int count);
}
