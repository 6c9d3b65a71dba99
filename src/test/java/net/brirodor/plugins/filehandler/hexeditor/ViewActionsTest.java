/*
 * Tests the editor's view actions on DATA, where "AB" sits at offsets 10 and 30. It covers finding
 * bytes, selecting a range from typed bounds, copying bytes as hex to the system clipboard, and
 * listing control characters. highlighted renders the model's highlight as one string, so each
 * range check is a single compare.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import org.junit.Test;

import net.brirodor.gui.widget.BinaryHexTableModel;

/**
 * Find, select, copy as hex and the list of control characters.
 */
public class ViewActionsTest extends EditorTestBase
{
	private String highlighted() throws Exception
	{
		sync();
		final BinaryHexTableModel model = mTable.getHexModel();
		// Gives "start-end", with the end excluded, or "none".
		return model.isHighlightEnabled() ? model.getHighlightStart() + "-" + model.getHighlightEnd() : "none";
	}

	private String copy() throws Exception
	{
		click(CopyHexAction.class);
		sync();
		// The clipboard is read after sync, so the queued copy has run.
		return (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	@Test
	public void findByButtonAndKeyContinuesBehindMatch() throws Exception
	{
		select(0);
		click(FindBytesAction.class);
		answer("0x4142", "OK");
		// "0x4142" is the bytes of "AB"; the first match from the cursor at 0 is at 10, and it
		// becomes both highlighted and selected.
		assertEquals("10-12", highlighted());
		assertEquals(10, mTable.getByteOffsetOfSelection());
		press("ctrl F");
		// The search continues behind the match at 10 and finds the second "AB" at 30.
		answer("\"AB\"", "OK");
		assertEquals("30-32", highlighted());
		assertEquals(30, mTable.getByteOffsetOfSelection());
		click(FindBytesAction.class);
		answer(null, "OK");
		// With nothing new typed, no match is found behind 30, which the message shows as 0x1e.
		assertTrue(answer(null, "OK").contains("Not found behind offset 0x1e."));
		click(FindBytesAction.class);
		answer("0xZZ", "OK");
		assertTrue(answer(null, "OK").contains("Invalid data: "));
		// After the error's OK a dialog shows again, and Cancel closes it, leaving none.
		answer(null, "Cancel");
		assertFalse(dialogShowing());
	}

	@Test
	public void selectHighlightsRanges() throws Exception
	{
		// "*" takes all 40 bytes, reversed bounds are swapped, a single bound runs to the end, and
		// empty input or an empty range removes the highlight. highlight(1, 2) before each case
		// makes "none" a real removal.
		final String[][] cases = { { "*", "0-40" }, { "4 - 0x14", "4-20" }, { "0x14 - 4", "4-20" }, { "8", "8-40" }, { "", "none" }, { "5 - 5", "none" } };
		for (final String[] c : cases)
		{
			highlight(1, 2);
			click(SelectAction.class);
			answer(c[0], "OK");
			assertEquals(c[0], c[1], highlighted());
		}
		click(SelectAction.class);
		answer("4 - x", "OK");
		assertTrue(answer(null, "OK").contains("Invalid end: NumberFormatException"));
		answer(null, "Cancel");
		assertEquals("none", highlighted());
	}

	@Test
	public void copyTakesCursorHighlightOrRow() throws Exception
	{
		select(10);
		assertEquals("41", copy());
		// [11, 12) does not cover the cursor byte 10, so that byte alone is still copied; [10, 13)
		// covers it and copies 'A', 'B' and '2'.
		highlight(11, 12);
		assertEquals("41", copy());
		highlight(10, 13);
		assertEquals("414232", copy());
		onEdt(new Runnable()
		{
			@Override
			public void run()
			{
				mTable.disableHighlight();
			}
		});
		// Selecting the offset column copies its whole row, and the text column of the last row
		// copies its 8 bytes, offsets 32 to 39.
		select(1, 0);
		assertEquals("363738396162636465666768696A4142", copy());
		select(2, 17);
		assertEquals("6D6E6F7071727374", copy());
	}

	@Test
	public void showControlCharsListsNames() throws Exception
	{
		click(ShowControlCharsAction.class);
		final String message = answer(null, "OK");
		assertTrue(message, message.startsWith("Control chars: 00 - NUL\n01 - SOH\n"));
		assertTrue(message, message.endsWith("\n1F - US\n"));
		// split drops the empty string after the final newline, so 32 lines means one per code
		// from 0x00 to 0x1F.
		assertEquals(32, message.split("\n").length);
	}
}
