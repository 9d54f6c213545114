// Stand-in for uia.utils.HexStringUtils (uia-utils), which no registry here serves: only the
// member this SDK calls.
package uia.utils;

public final class HexStringUtils {

	private HexStringUtils() {
	}

	/**
	 * Turns hex text, two digits a byte ("FF00A0" gives 0xFF, 0x00, 0xA0), into bytes.
	 */
	public static byte[] toBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
