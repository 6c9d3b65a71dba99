/*
 * Tests the handler's file cycle on the DATA file: what the table shows after opening, a failed
 * open, editing a hex cell, saving and reloading by button and by key, and the read-only state.
 * assertModified checks that three things agree: the handler's modified flag, the Save button's
 * enabled state and the " *" suffix of the Reload button's text. Cell edits run on the event
 * thread through the table's own cell editor.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.Test;

import net.brirodor.gui.widget.FileEditorActionReload;
import net.brirodor.gui.widget.FileEditorActionSave;
import net.brirodor.gui.widget.FileHandlerNotSupportedException;

/**
 * Opening, editing, saving and reloading a file through the handler.
 */
public class HexEditorHandlerTest extends EditorTestBase
{
	private void edit(final int pOffset, final String pHex) throws Exception
	{
		onEdt(new Runnable()
		{
			@Override
			public void run()
			{
				// Same offset-to-row-and-column mapping as EditorTestBase.select.
				mTable.editCellAt(pOffset / 16, pOffset % 16 + 1);
				((JTextField)mTable.getEditorComponent()).setText(pHex);
				// stopCellEditing hands the text to the model's setValueAt, which only accepts one
				// or two hex digits.
				mTable.getCellEditor().stopCellEditing();
			}
		});
	}

	private void assertModified(final boolean pModified)
	{
		assertEquals(pModified, mHandler.isModified());
		assertEquals(pModified, button(FileEditorActionSave.class).isEnabled());
		assertEquals(pModified, button(FileEditorActionReload.class).getText().endsWith(" *"));
	}

	@Test
	public void openShowsOffsetsHexAndText() throws Exception
	{
		// 40 bytes at 16 a row give (40 + 15) / 16 = 3 rows.
		assertEquals(3, mTable.getRowCount());
		assertEquals("00000010", mTable.getValueAt(1, 0));
		// Column 11 of row 0 is byte 10, 'A', shown as 41.
		assertEquals("41", mTable.getValueAt(0, 11));
		assertEquals("6789abcdefghijAB", mTable.getValueAt(1, 17));
		// Row 2, column 9 is offset 40, past the data, so the cell is empty.
		assertEquals("", mTable.getValueAt(2, 9));
		assertModified(false);
	}

	@Test(expected = FileHandlerNotSupportedException.class)
	public void openMissingFileFails() throws Exception
	{
		load(new File(mFolder.getRoot(), "missing.bin"));
	}

	@Test
	public void editByteCellModifies() throws Exception
	{
		edit(1, "7f");
		assertEquals(0x7f, mEditor.getBytes()[1]);
		assertModified(true);
	}

	@Test
	public void saveByButtonAndKey() throws Exception
	{
		edit(0, "41");
		click(FileEditorActionSave.class);
		// text() syncs first, so the queued Save has run before the data and the file are
		// compared.
		assertEquals("A123456789AB", text().substring(0, 12));
		assertArrayEquals(mEditor.getBytes(), Files.readAllBytes(mFile.toPath()));
		assertModified(false);
		edit(1, "42");
		press("ctrl S");
		// press only queues the key, so this waits for the save before the file is read.
		sync();
		assertEquals("AB23", new String(Files.readAllBytes(mFile.toPath()), "US-ASCII").substring(0, 4));
		assertModified(false);
	}

	@Test
	public void reloadByButtonAndKey() throws Exception
	{
		edit(0, "41");
		click(FileEditorActionReload.class);
		assertEquals(DATA, text());
		assertModified(false);
		edit(0, "41");
		press("F5");
		assertEquals(DATA, text());
		assertModified(false);
	}

	@Test
	public void readOnlyKeepsSaveDisabled() throws Exception
	{
		mHandler.setReadOnly(true);
		edit(0, "41");
		// Read-only still lets cell edits change the data, but it keeps Save disabled and ctrl S
		// from writing; turning it off enables Save because the data is still modified.
		assertTrue(mHandler.isModified());
		assertFalse(button(FileEditorActionSave.class).isEnabled());
		press("ctrl S");
		sync();
		assertEquals(DATA, new String(Files.readAllBytes(mFile.toPath()), "US-ASCII"));
		mHandler.setReadOnly(false);
		assertTrue(button(FileEditorActionSave.class).isEnabled());
	}
}
