/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public final class StreamTool
{
	private StreamTool()
	{
	}

	/**
	 * Read the rest of a stream.
	 * @param pStream the stream, not closed here.
	 * @return all bytes read until the end of the stream.
	 * @throws IOException if reading fails.
	 */
	public static byte[] readIntoBytes(final InputStream pStream) throws IOException
	{
		return pStream.readAllBytes();
	}
}
