/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

import java.util.HexFormat;

/**
 * Hex encoding with two digits a byte.
 */
public final class HexTool
{
	private static final HexFormat HEX = HexFormat.of().withUpperCase();

	private HexTool()
	{
	}

	public static String encode(final byte[] pBytes)
	{
		return HEX.formatHex(pBytes);
	}

	/**
	 * @throws IllegalArgumentException on a digit that is not hex, or an odd count of digits.
	 */
	public static byte[] decode(final String pHex)
	{
		return HEX.parseHex(pHex);
	}
}
