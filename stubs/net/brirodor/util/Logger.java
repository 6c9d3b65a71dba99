/*
 * Stand-in for the host program's framework class of the same name (not available here).
 * It hands on to java.util.logging.
 */
package net.brirodor.util;

import java.util.logging.Level;

/**
 * Logger of a class.
 */
public final class Logger
{
	private final java.util.logging.Logger mLogger;

	private Logger(final java.util.logging.Logger pLogger)
	{
		mLogger = pLogger;
	}

	public static Logger getLogger(final Class<?> pClass)
	{
		return new Logger(java.util.logging.Logger.getLogger(pClass.getName()));
	}

	public void warn(final String pMessage, final Throwable pCause)
	{
		mLogger.log(Level.WARNING, pMessage, pCause);
	}
}
