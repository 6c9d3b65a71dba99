/*
 * Checks the editor's data-changing actions on the 40 DATA bytes that EditorTestBase loads before
 * each test. The actions covered are setting bytes at the cursor or across the highlight,
 * inserting zero bytes, inserting repeated data, and deleting. Each test selects or highlights
 * bytes on the event thread, starts the action by its toolbar button or its key, answers any
 * dialog, and then reads the bytes back. The last test calls the action's input parsers directly,
 * without a dialog.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * Set bytes, insert, multi insert and delete, with the input forms they read.
 */
public class ChangeDataActionsTest extends EditorTestBase
{
	@Test
	public void setBytesFillsCursorOrHighlight() throws Exception
	{
		select(2);
		click(SetBytesAction.class);
		// With no highlight on, "0x41" is read as hex and written only at the cursor byte, offset
		// 2, which turns '2' into 'A'.
		answer("0x41", "OK");
		assertEquals("01A3", text().substring(0, 4));
		highlight(4, 7);
		click(SetBytesAction.class);
		answer("300", "OK");
		// 300 does not fit in a byte, so an error dialog opens and answer returns its text; after
		// its OK a dialog is showing again and takes the next answer.
		assertTrue(answer(null, "OK").contains("Invalid byte value: IllegalArgumentException"));
		answer("'B'", "OK");
		// The highlight [4, 7) covers offsets 4, 5 and 6, so all three become 'B' while offsets 3
		// and 7 keep '3' and '7'.
		assertEquals("01A3BBB7", text().substring(0, 8));
		click(SetBytesAction.class);
		answer("0", "Cancel");
		assertEquals("01A3BBB7", text().substring(0, 8));
	}

	@Test
	public void insertZeroByteByButtonAndKey() throws Exception
	{
		select(2);
		click(InsertAction.class);
		// The literal is split because "\023" would be read as one octal escape rather than a zero
		// byte followed by '2' and '3'.
		assertEquals("01\0" + "23", text().substring(0, 5));
		press("INSERT");
		assertEquals("01\0\0" + "23", text().substring(0, 6));
		// Two single-byte inserts into 40 bytes give 42.
		assertEquals(42, bytes().length);
		load(mFolder.newFile("empty.bin"));
		// On an empty file the insert still yields one zero byte.
		click(InsertAction.class);
		assertEquals("\0", text());
	}

	@Test
	public void multiInsertRepeatsDataAndHighlightsIt() throws Exception
	{
		select(2);
		click(MultiInsertAction.class);
		answer("3*0xAB", "OK");
		// "3*0xAB" at offset 2 puts three 0xAB bytes between '1' and '2'.
		assertArrayEquals(new byte[] { '1', (byte)0xAB, (byte)0xAB, (byte)0xAB, '2' }, Arrays.copyOfRange(bytes(), 1, 6));
		assertTrue(mTable.getHexModel().isHighlightEnabled());
		assertEquals(2, mTable.getHexModel().getHighlightStart());
		// The highlight [2, 5) covers exactly the three inserted bytes.
		assertEquals(5, mTable.getHexModel().getHighlightEnd());
		select(0);
		click(MultiInsertAction.class);
		answer("x*1", "OK");
		assertTrue(answer(null, "OK").contains("Invalid factor: NumberFormatException"));
		answer("2*\"hi\"", "OK");
		// "2*\"hi\"" at offset 0 puts "hihi" in front of "01".
		assertEquals("hihi01", text().substring(0, 6));
	}

	@Test
	public void deleteCursorHighlightAndLastByte() throws Exception
	{
		select(1);
		click(DeleteAction.class);
		assertEquals("02345", text().substring(0, 5));
		highlight(1, 5);
		press("DELETE");
		// After '1' is deleted, the highlight [1, 5) removes '2' to '5' together, leaving
		// "0678...".
		assertEquals("0678", text().substring(0, 4));
		select(34);
		press("DELETE");
		// 35 bytes remain, so deleting the last one at offset 34 leaves 34 bytes and moves the
		// selection to the new last byte, 33, without opening a dialog.
		assertEquals(34, text().length());
		assertEquals(33, mTable.getByteOffsetOfSelection());
		assertFalse(dialogShowing());
	}

	@Test
	public void inputFormsOfValuesAndData()
	{
		final HexEditorActionBase action = new MultiInsertAction(mEditor);
		assertEquals(7, action.parseHexOrDec(null, 7));
		assertEquals(65, action.parseHexOrDec(" 65 ", 0));
		assertEquals(65, action.parseHexOrDec("0x41", 0));
		assertEquals(65, action.parseHexOrDec("'A'", 0));
		// An odd count of hex digits is read with a leading zero, so ABC gives the bytes 0A and
		// BC.
		assertArrayEquals(new byte[] { 0x0A, (byte)0xBC }, action.interpretAndParseMultiBytes("0xABC"));
		assertArrayEquals(new byte[] { 'h', 'i' }, action.interpretAndParseMultiBytes("\"hi\""));
		assertArrayEquals(new byte[] { (byte)255 }, action.interpretAndParseMultiBytes("255"));
		// "0x" has no digits, 256 exceeds a byte and ZZ is not hex. NumberFormatException extends
		// IllegalArgumentException, so one catch covers every refusal.
		for (final String bad : new String[] { "0x", "256", "0xZZ" })
		{
			try
			{
				action.interpretAndParseMultiBytes(bad);
				fail(bad);
			}
			catch (final IllegalArgumentException ex)
			{
				// refused, as it should be
			}
		}
	}
}
