/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

/**
 * Argument checks that return the checked value.
 */
public final class ArgumentTool
{
	private ArgumentTool()
	{
	}

	public static int positiveValue(final int pValue)
	{
		return positiveValue(pValue, "value");
	}

	/**
	 * @return pValue.
	 * @throws IllegalArgumentException if pValue is not greater than 0.
	 */
	public static int positiveValue(final int pValue, final String pName)
	{
		if (pValue <= 0)
		{
			throw new IllegalArgumentException(pName + " must be positive: " + pValue);
		}
		return pValue;
	}

	/**
	 * @return pValue.
	 * @throws IllegalArgumentException if pValue is not within [pMin, pMax].
	 */
	public static int valueInRange(final int pValue, final int pMin, final int pMax)
	{
		if (pValue < pMin || pValue > pMax)
		{
			throw new IllegalArgumentException("value " + pValue + " not within [" + pMin + ", " + pMax + "]");
		}
		return pValue;
	}
}
