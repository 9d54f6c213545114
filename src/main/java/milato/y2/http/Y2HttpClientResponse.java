package milato.y2.http;

import java.io.UnsupportedEncodingException;

/**
 * Status and body of one HTTP exchange.
 */
public class Y2HttpClientResponse {
	private final int statusCode;
	private final byte[] content;

	/**
	 * content may be null; getContentAsString then returns null.
	 */
	public Y2HttpClientResponse(int statusCode, byte[] content) {
		this.statusCode = statusCode;
		this.content = content;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public byte[] getContent() {
		return content;
	}

	/**
	 * @return the body as text, or null when there is no body.
	 */
	public String getContentAsString(String charset) throws UnsupportedEncodingException {
		// An unknown charset name throws UnsupportedEncodingException; there is no fallback.
		return content == null ? null : new String(content, charset);
	}
}
