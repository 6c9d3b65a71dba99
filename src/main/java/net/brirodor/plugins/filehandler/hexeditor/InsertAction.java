package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.event.ActionEvent;

import net.brirodor.gui.widget.BinaryHexTable;

/**
 * Insert 0 byte into data in hex editor.
 * For example, offset 1 in [A B C] gives [A 0 B C].
 */
public final class InsertAction extends HexEditorActionBase
{
	private static final long serialVersionUID = 2167334074653227993L;
	
	public InsertAction(final HexEditor pHexEditor)
	{
		super(false, pHexEditor);
	}

	@Override
    protected final void performAction(final ActionEvent e, final int iSelectedRow, final int iSelectedCol, final int iSelectedOffset, final int iLen, final int iStartOfSel, final int iEndOfSel) throws Exception
    {
    	final BinaryHexTable hex = getHexTable();
		final byte[] oldData = hex.getBytes();
    	final int len = oldData == null ? 0 : oldData.length;

		// must start left-of, or equals len (= insert at end)
		final int offset = iSelectedOffset >= 0 ? iSelectedOffset : len == 0 ? 0 : -1;
		
		// no byte selected in non-empty data OR offset after end - NO insert action
		if (offset < 0 || offset > len) return;

		final byte[] newData = new byte[len + 1];
		
		// copy range: [0, selected-offset)
		if (offset > 0)
		{
			System.arraycopy(oldData, 0, newData, 0, offset);
		}

		// set inserted byte there
		newData[offset] = 0;
		
		// copy range: [selected-offset, len)
		if (offset < len)
		{
			System.arraycopy(oldData, offset, newData, offset + 1, len - offset);
		}
		
		// change data (and notify modification)
		hex.setBytes(newData);
		
		// select old position/cursor
		if (iSelectedOffset >= 0)
		{
			// restore previous selection
			hex.setColumnSelectionInterval(iSelectedCol, iSelectedCol);
			hex.setRowSelectionInterval(iSelectedRow, iSelectedRow);
		}
		else
		{
			// select inserted byte in last row
			int lastRow = hex.getRowCount() - 1;
			// This branch is only reached for empty data, so the result is one byte: row 0, column
			// 1.
			int lastCol = offset % 16 + 1;
			hex.setColumnSelectionInterval(lastCol, lastCol);
			hex.setRowSelectionInterval(lastRow, lastRow);
		}
    }
}
