/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

/**
 * Thrown when a file handler cannot show a file.
 */
public class FileHandlerNotSupportedException extends Exception
{
	private static final long serialVersionUID = 1L;

	public FileHandlerNotSupportedException(final Throwable pCause)
	{
		super(pCause);
	}
}
