/*
 * Callback interface with two upload notifications, each receiving the Y2Screen and an event
 * string.
 */
package milato.y2;

public interface Y2UploadListener {

	void fileUploaded(Y2Screen screen, String event, String localFile, String binFile);

	void binaryUploaded(Y2Screen screen, String event, String screenIP);

}
