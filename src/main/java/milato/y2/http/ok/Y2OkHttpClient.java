/*
 * Sends the same protocol requests as the JDK driver over OkHttp, letting OkHttp's MultipartBody
 * build the form bodies instead of writing parts by hand. Every call goes through send, which
 * needs the client not yet closed and reads the whole body before the response is released.
 */
package milato.y2.http.ok;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import milato.y2.http.Y2FormBinary;
import milato.y2.http.Y2HttpClient;
import milato.y2.http.Y2HttpClientResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The driver for Android and Java 8, on OkHttp; it sends the same requests as the default driver.
 */
public class Y2OkHttpClient extends Y2HttpClient {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final MediaType BINARY = MediaType.parse("application/octet-stream");

	/**
	 * Set to null by close, after which send throws an IOException.
	 */
	private OkHttpClient client;

	public Y2OkHttpClient(String url) {
		super(url);
		this.client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();
	}

	@Override
	public Y2HttpClientResponse postJson(String path, String json) throws IOException {
		return send(request(path).post(RequestBody.create(JSON, json)));
	}

	@Override
	public Y2HttpClientResponse uploadFile(String path, File file, String md5) throws IOException {
		// The request body streams the file from disk while it is written, instead of reading it
		// up front.
		return upload(path, RequestBody.create(BINARY, file), md5);
	}

	@Override
	public Y2HttpClientResponse uploadBinary(String path, byte[] data, String md5) throws IOException {
		return upload(path, RequestBody.create(BINARY, data), md5);
	}

	@Override
	public Y2HttpClientResponse uploadDynamic(String path, String json,
			Map<String, Y2FormBinary> resources) throws IOException {
		// The command part has no file name, so it arrives as a plain field ahead of the
		// resources.
		MultipartBody.Builder form = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("command", null, RequestBody.create(JSON, json));
		for (Map.Entry<String, Y2FormBinary> e : resources.entrySet()) {
			Y2FormBinary bin = e.getValue();
			form.addFormDataPart(e.getKey(), bin.getFileName(),
					RequestBody.create(MediaType.parse(bin.getMime()), bin.getData()));
		}
		return send(request(path).post(form.build()));
	}

	@Override
	public Y2HttpClientResponse get(String path) throws IOException {
		return send(request(path).get());
	}

	@Override
	public void close() {
		if (client != null) {
			// Evicts the pooled connections before dropping the client; a second call to close
			// does nothing.
			client.connectionPool().evictAll();
			client = null;
		}
	}

	private Y2HttpClientResponse upload(String path, RequestBody file, String md5) throws IOException {
		return send(request(path).post(new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("md5", md5)
				.addFormDataPart("file", md5, file)
				.build()));
	}

	private Request.Builder request(String path) {
		return new Request.Builder().url(url + path);
	}

	private Y2HttpClientResponse send(Request.Builder request) throws IOException {
		if (client == null) {
			throw new IOException("closed: " + url);
		}
		// Try-with-resources closes the response and releases its connection after bytes() has
		// read the whole body; a non-2xx code is returned, not thrown.
		try (Response resp = client.newCall(request.build()).execute()) {
			return new Y2HttpClientResponse(resp.code(), resp.body() == null ? null : resp.body().bytes());
		}
	}
}
