/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

/**
 * Class helpers.
 */
public final class JavaTool
{
	private JavaTool()
	{
	}

	/**
	 * @return the class name without its package.
	 */
	public static String getPureClassName(final Class<?> pClass)
	{
		final String name = pClass.getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
