/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

/**
 * Array helpers.
 */
public final class ArrayTool
{
	private ArrayTool()
	{
	}

	/**
	 * @return the first offset not before pFrom where pPattern stands in pData, or -1.
	 */
	public static int indexOf(final byte[] pData, final byte[] pPattern, final int pFrom)
	{
		for (int i = Math.max(0, pFrom); i <= pData.length - pPattern.length; i++)
		{
			int k = 0;
			while (k < pPattern.length && pData[i + k] == pPattern[k])
			{
				k++;
			}
			if (k == pPattern.length)
			{
				return i;
			}
		}
		return -1;
	}
}
