/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

/**
 * String helpers.
 */
public final class StringTool
{
	private StringTool()
	{
	}

	/**
	 * Append pValue as hex, padded with zeros to pDigits digits.
	 * @param pUpperCase true for the digits A-F, false for a-f.
	 */
	public static void toHexString(final StringBuilder pBuffer, final int pValue, final int pDigits, final boolean pUpperCase)
	{
		final String hex = Integer.toHexString(pValue);
		for (int i = hex.length(); i < pDigits; i++)
		{
			pBuffer.append('0');
		}
		pBuffer.append(pUpperCase ? hex.toUpperCase() : hex);
	}
}
