/*
 * Converts between AWT colors and text made of "0x" plus eight hex digits in alpha, red, green,
 * blue order.
 */
package milato.y2.common;

import java.awt.Color;

import uia.utils.HexStringUtils;

public final class Y2Color {

	public static String toString(Color color) {
		// For example, opaque red gives "0xFFFF0000".
		return String.format("0x%02X%02X%02X%02X",   color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue());
	}

	public static String toString(int a, int r,int g,int b) {
		return String.format("0x%02X%02X%02X%02X",  a, r, g, b);
	}

	public static Color toColor(String color) {
		// Text without the "0x" prefix yields null; otherwise byte 0 is alpha and bytes 1 to 3 are
		// red, green and blue, each masked to 0..255.
		if (color.startsWith("0x")) {
			byte[] argb = HexStringUtils.toBytes(color.substring(2));
			int r = argb[1]&0xFF;
			int g = argb[2]&0xFF;
			int b = argb[3]&0xFF;
			int a = argb[0]&0xFF;
			return new Color(r, g, b, a);
		}
		return null;
	}

}
