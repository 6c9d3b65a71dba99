/*
 * Base class for the hex editor's actions. Its final performAction(ActionEvent) reads the table's
 * selection, cancels any open cell edit and works out a byte range. It then calls the abstract
 * overload with the row, column, offset, data length and range. Subclasses use queryForValue and
 * the two parsers to turn typed text into numbers or bytes.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.event.ActionEvent;

import net.brirodor.gui.DesktopAction;
import net.brirodor.gui.widget.BinaryHexTable;
import net.brirodor.gui.widget.BinaryHexTableModel;
import net.brirodor.gui.widget.ModalDialog;
import net.brirodor.gui.widget.QueryStringDialog;
import net.brirodor.util.ArgumentTool;
import net.brirodor.util.HexTool;

public abstract class HexEditorActionBase extends DesktopAction
{
	private static final long serialVersionUID = -6650780967566168750L;

	private final HexEditor mEditor;

	protected HexEditorActionBase(final boolean pQueriesInput, final HexEditor pEditor)
	{
		super(pQueriesInput);
		mEditor = pEditor;
	}
	
	protected final HexEditor getHexEditor()
	{
		return mEditor;
	}
	
	protected final BinaryHexTable getHexTable()
	{
		return mEditor.getHexTable();
	}
	
	protected final BinaryHexTableModel getHexModel()
	{
		return mEditor.getHexTable().getHexModel();
	}
	
	/**
	 * Title and query are resource keys, resolved through getResourceString. The old value fills
	 * the text field first, and the dialog's result is returned; the shown subclasses treat null
	 * as Cancel.
	 */
	protected final String queryForValue(final String title, final String query, final String oldName)
	{
        final QueryStringDialog diag = new QueryStringDialog(ModalDialog.getParentFrameOf(mEditor), getResourceString(query), getResourceString(title));
        diag.setOldName(oldName);
        return diag.execute();
	}
	
	/**
	 * Null or empty input gives the default. A quoted single character such as 'A' gives that
	 * character cast to byte, and the lowercase "0x" prefix parses as hex ("0x1f" gives 31).
	 * Anything else parses as decimal, and a NumberFormatException propagates to the caller.
	 */
	protected final int parseHexOrDec(final String pValue, final int pDefault)
	{
		if (pValue == null || pValue.length() == 0)
		{
			return pDefault;
		}
		final String trimmed = pValue.trim();
		if (trimmed.length() == 3 && trimmed.startsWith("'") && trimmed.endsWith("'"))
		{
			return (byte)(trimmed.charAt(1));
		}
		return trimmed.startsWith("0x") ? Integer.parseInt(trimmed.substring(2), 16) : Integer.parseInt(trimmed);
	}
	
	/**
	 * Accepts three forms: a hex string after 0x/0X, quoted text encoded with the platform default
	 * charset, or one value that must lie in 0..255.
	 */
	protected final byte[] interpretAndParseMultiBytes(final String pValue)
	{
		final int len = pValue.length();
		final byte[] bytes;
		if (pValue.startsWith("0x") || pValue.startsWith("0X"))
		{
			// HEX data
			ArgumentTool.positiveValue(len - 2, "HEX data length");
			// len includes the two-character prefix, so its parity equals that of the digit count.
			// "0x123" has length 5, so it becomes "0123", which gives the bytes 0x01 0x23.
			final String prefix = len % 2 == 0 ? "" : "0"; // HEX data must have even length
			bytes = HexTool.decode(prefix + pValue.substring(2));
		}
		else if (pValue.startsWith("\"") && pValue.endsWith("\""))
		{
			// ASCII data
			ArgumentTool.positiveValue(len - 2, "ASCII data length");
			bytes = pValue.substring(1, len -1).getBytes();
		}
		else
		{				
			// 1 byte only
			final byte b = (byte)ArgumentTool.valueInRange(parseHexOrDec(pValue, 0), 0, 255);
			bytes = new byte[] { b };
		}
		return bytes;
	}

    @Override
    protected final void performAction(final ActionEvent e) throws Exception
    {
    	final BinaryHexTable hex = mEditor.getHexTable();
		final BinaryHexTableModel mdl = hex.getHexModel();
    	final int len = hex.getBytes().length;
    	final int selectedRow = hex.getSelectedRow();
		int selectedCol = hex.getSelectedColumn();

		// cancel (open) editing!
		if (hex.isEditing())
		{
			// Cancelling discards the value typed into the open cell, so the action works on the
			// bytes the table already holds.
			hex.getCellEditor(selectedRow, selectedCol).cancelCellEditing();
		}

		// note: relative offset inside data (0..n)
		//		 or -1 if NO cell was selected/marked by user
		final int selectedOffset = hex.getByteOffsetOfSelection();
		
		// note: selection starts ALWAYS with the relative offset
		//		 and ends with 1 advanced elem (= use for inserts)
    	int startOfSelection = Math.min(len, selectedOffset >= 0 ? selectedOffset : 0);
		// By default the range is the single byte at the cursor, clamped to len. With no cursor it
		// is [0, 1), and with empty data it is [0, 0), the spot where inserts go.
		int endOfSelection = Math.min(len, startOfSelection + 1);
		
		if (mdl.isHighlightEnabled())
		{
			// if field[s] were marked (marks NOT empty = 1 byte)
			int hlstart = mdl.getHighlightStart();
			int hlend =	mdl.getHighlightEnd();
			// A highlight replaces the cursor range only when it covers at least two bytes; a
			// one-byte highlight falls back to the cursor.
			if (hlstart < hlend - 1)
			{
				startOfSelection = hlstart;
				endOfSelection = hlend;
			}
		}
		else if (selectedOffset < 0)
		{
			// no cell selected - check if a row is selected
			if (selectedCol == 0 || selectedCol == 17)
			{
				// selected the offset or ASCII column
				startOfSelection = selectedRow * 16;
				// Column 0 or 17 means the whole row of 16 bytes. Row 2 gives [32, 48), and with
				// len 40 the clamping below trims it to [32, 40).
				endOfSelection = startOfSelection + 16;
				
				// make sure we don't refer to data outside the array's range
				startOfSelection = Math.min(len, startOfSelection);
				endOfSelection = Math.min(len, endOfSelection);
			}
		}

		performAction(e, selectedRow, selectedCol, selectedOffset, len, startOfSelection, endOfSelection);
    }
    
    /**
     * Gets the row and column as the table reports them, the byte offset or -1, the data length
     * and a half-open range [start, end).
     */
    protected abstract void performAction(final ActionEvent e, final int iSelectedRow, final int iSelectedCol, final int iSelectedOffset, final int iDataLen, final int iStartOfSel, final int iEndOfSel) throws Exception;
}
