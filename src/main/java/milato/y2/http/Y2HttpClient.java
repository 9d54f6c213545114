package milato.y2.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP connection to one controller. The implementation is chosen by {@link #driver}, the name of
 * a subclass with a public (String url) constructor: the JDK's client by default, OkHttp on
 * Android or Java 8 (see Y2Env.initial).
 * 
 * Uploads are multipart forms: a file or binary goes as part "file" beside its "md5"; a dynamic
 * plan goes as part "command" (the request JSON) beside one part per resource, named by its key.
 */
public abstract class Y2HttpClient {

	/**
	 * Public and mutable; create reads it on every call, so set it before the first client is
	 * made.
	 */
	public static String driver = "milato.y2.http.Y2JdkHttpClient";

	public enum FileType {
		BINARY, XML
	}

	protected final String url;

	protected Y2HttpClient(String url) {
		this.url = url;
	}

	/**
	 * A class that is missing, not a subclass or without a public (String) constructor fails here
	 * as the thrown Exception.
	 */
	public static Y2HttpClient create(String url) throws Exception {
		return (Y2HttpClient) Class.forName(driver).getConstructor(String.class).newInstance(url);
	}

	public abstract Y2HttpClientResponse postJson(String path, String json) throws IOException;

	public abstract Y2HttpClientResponse uploadFile(String path, File file, String md5) throws IOException;

	public abstract Y2HttpClientResponse uploadBinary(String path, byte[] data, String md5) throws IOException;

	public abstract Y2HttpClientResponse uploadDynamic(String path, String json,
			Map<String, Y2FormBinary> resources) throws IOException;

	public abstract Y2HttpClientResponse get(String path) throws IOException;

	public abstract void close() throws IOException;

	/**
	 * Writes one part of a multipart/form-data body; a null fileName makes a plain field.
	 */
	protected static void writePart(ByteArrayOutputStream body, String boundary, String name,
			String fileName, String mime, byte[] data) {
		// Each part opens with "--" and the boundary; the closing boundary is left to the caller
		// after the last part.
		StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
				.append("Content-Disposition: form-data; name=\"").append(name).append('"');
		// A part without a file name is read by the server as a plain form field.
		if (fileName != null) {
			head.append("; filename=\"").append(fileName).append('"');
		}
		// The empty line after Content-Type ends the part headers; the raw data follows at once.
		head.append("\r\nContent-Type: ").append(mime).append("\r\n\r\n");
		body.writeBytes(head.toString().getBytes(StandardCharsets.UTF_8));
		body.writeBytes(data);
		// This CRLF ends the part's data, so the next boundary starts on its own line.
		body.writeBytes("\r\n".getBytes(StandardCharsets.UTF_8));
	}
}
