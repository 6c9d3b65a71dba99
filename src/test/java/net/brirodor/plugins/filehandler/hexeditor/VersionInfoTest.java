/*
 * Runs VersionInfo.main with System.out redirected into a buffer, restores the real stream in
 * finally even if main throws, then checks the captured output for the expected text.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionInfoTest
{
	@Test
	public void mainPrintsVersion()
	{
		final PrintStream out = System.out;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try
		{
			VersionInfo.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("0.19.784"));
	}
}
