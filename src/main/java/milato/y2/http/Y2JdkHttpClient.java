/*
 * Sends each protocol request over the JDK's HttpClient, fixed to HTTP/1.1. JSON calls go as one
 * POST body, and uploads are built by hand as multipart bodies with writePart and then closed by
 * postForm. Every call passes through send, which turns the reply into a Y2HttpClientResponse.
 * After close drops the client, every send fails.
 */
package milato.y2.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.UUID;

/**
 * The default driver, on the JDK's java.net.http client.
 */
public class Y2JdkHttpClient extends Y2HttpClient {
	private HttpClient client;

	public Y2JdkHttpClient(String url) {
		super(url);
		this.client = HttpClient.newBuilder()
				.version(HttpClient.Version.HTTP_1_1)
				.connectTimeout(Duration.ofSeconds(10))
				.build();
	}

	@Override
	public Y2HttpClientResponse postJson(String path, String json) throws IOException {
		return send(request(path)
				.header("Content-Type", "application/json; charset=utf-8")
				.POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8)));
	}

	@Override
	public Y2HttpClientResponse uploadFile(String path, File file, String md5) throws IOException {
		// Reads the whole file into memory, then sends it exactly as uploadBinary would.
		return uploadBinary(path, Files.readAllBytes(file.toPath()), md5);
	}

	@Override
	public Y2HttpClientResponse uploadBinary(String path, byte[] data, String md5) throws IOException {
		// A random UUID serves as the boundary, which is unlikely to occur inside the uploaded
		// bytes.
		String boundary = UUID.randomUUID().toString();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The md5 field goes before the file part, and the same md5 also serves as the file part's
		// name.
		writePart(body, boundary, "md5", null, "text/plain; charset=utf-8", md5.getBytes(StandardCharsets.UTF_8));
		writePart(body, boundary, "file", md5, "application/octet-stream", data);
		return postForm(path, boundary, body);
	}

	@Override
	public Y2HttpClientResponse uploadDynamic(String path, String json,
			Map<String, Y2FormBinary> resources) throws IOException {
		String boundary = UUID.randomUUID().toString();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		writePart(body, boundary, "command", null, "application/json; charset=utf-8",
				json.getBytes(StandardCharsets.UTF_8));
		// Each resource becomes one part named by its map key, in the map's iteration order.
		for (Map.Entry<String, Y2FormBinary> e : resources.entrySet()) {
			Y2FormBinary bin = e.getValue();
			writePart(body, boundary, e.getKey(), bin.getFileName(), bin.getMime(), bin.getData());
		}
		return postForm(path, boundary, body);
	}

	@Override
	public Y2HttpClientResponse get(String path) throws IOException {
		return send(request(path).GET());
	}

	@Override
	public void close() {
		client = null;
	}

	private Y2HttpClientResponse postForm(String path, String boundary, ByteArrayOutputStream body)
			throws IOException {
		// The closing boundary must be written exactly once, after every part, so no part may be
		// added after this call.
		body.writeBytes(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return send(request(path)
				.header("Content-Type", "multipart/form-data; boundary=" + boundary)
				.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())));
	}

	private HttpRequest.Builder request(String path) {
		// Each request times out after 60 seconds, separately from the 10-second connect timeout
		// set in the constructor.
		return HttpRequest.newBuilder(URI.create(url + path)).timeout(Duration.ofSeconds(60));
	}

	private Y2HttpClientResponse send(HttpRequest.Builder request) throws IOException {
		if (client == null) {
			throw new IOException("closed: " + url);
		}
		try {
			// A non-2xx status is not thrown; the caller reads it from getStatusCode.
			HttpResponse<byte[]> resp = client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
			return new Y2HttpClientResponse(resp.statusCode(), resp.body());
		} catch (InterruptedException ex) {
			// Restores the interrupt flag before wrapping, so callers further up still see the
			// interruption.
			Thread.currentThread().interrupt();
			throw new IOException(ex);
		}
	}
}
