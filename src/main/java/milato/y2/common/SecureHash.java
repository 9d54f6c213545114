package milato.y2.common;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * Digests and encodings of the protocol: md5 and sha1 as lowercase hex text, Base64 of UTF-8 text.
 */
public final class SecureHash {

	private SecureHash() {
	}

	/**
	 * Returns 32 lowercase hex characters.
	 */
	public static String md5(byte[] data) {
		return DigestUtils.md5Hex(data);
	}

	public static String md5(File file) throws IOException {
		// The whole file is read into memory before hashing.
		return DigestUtils.md5Hex(Files.readAllBytes(file.toPath()));
	}

	/**
	 * The text is hashed as its UTF-8 bytes; the result is 40 lowercase hex characters.
	 */
	public static String sha1(String text) {
		return DigestUtils.sha1Hex(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String toBase64(String text) {
		return Base64.encodeBase64String(text.getBytes(StandardCharsets.UTF_8));
	}
}
