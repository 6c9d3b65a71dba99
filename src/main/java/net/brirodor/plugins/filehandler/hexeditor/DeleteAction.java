package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.event.ActionEvent;

import net.brirodor.gui.widget.BinaryHexTable;

public final class DeleteAction extends HexEditorActionBase
{
	private static final long serialVersionUID = -9207857115758137962L;
	
	public DeleteAction(final HexEditor pHexEditor)
	{
		super(false, pHexEditor);
	}

	@Override
    protected final void performAction(final ActionEvent e, final int iSelectedRow, final int iSelectedCol, final int iSelectedOffset, final int iLen, final int iStartOfSel, final int iEndOfSel) throws Exception
    {
    	final BinaryHexTable hex = getHexTable();
		final int sellen = iEndOfSel - iStartOfSel;
		final byte[] oldData = hex.getBytes();
		final int oldSize = oldData == null ? 0 : oldData.length;

		// NO selection OR selection > old size - NO delete action
		if (sellen <= 0 || oldSize < sellen) return;
		
		// new size
		final int newsize = oldSize - sellen;

		// copy old data to new data, remove selection!
		final byte[] newData = new byte[newsize];
		// Nothing precedes a selection that starts at offset 0, so the head copy is skipped then.
		if (iStartOfSel > 0 && iStartOfSel < oldSize)
		{
			// copy range: [0, start)
			System.arraycopy(oldData, 0, newData, 0, iStartOfSel);
		}
		// Example: 10 bytes with selection [3,5) give 8 bytes. Bytes [0,3) stay, and [5,10) move
		// down to start at offset 3.
		if (iEndOfSel < oldSize)
		{
			// copy range: [end, size)
			System.arraycopy(oldData, iEndOfSel, newData, iStartOfSel, oldSize - iEndOfSel);
		}
		
		// change data (and notify modification)
		hex.setBytes(newData);
		
		// select old position/cursor
		if (iEndOfSel == oldSize)
		{
			// selection was at end of old data
			// => select last byte of the new data
			if (newsize > 0)
			{
				// Column 0 of the table is the offset column and bytes sit in columns 1 to 16, so
				// the byte at offset k is in row k/16, column k%16+1. With 32 bytes left, the last
				// byte (offset 31) is row 1, column 16. With 20 bytes left, it is row 1, column 4.
				int lastRow = newsize / 16;
				int lastCol = newsize % 16;
				lastRow = lastCol == 0 ? lastRow - 1 : lastRow;
				lastCol = lastCol == 0 ? 16 : lastCol;
				hex.setColumnSelectionInterval(lastCol, lastCol);
				hex.setRowSelectionInterval(lastRow, lastRow);
			}
		}
		else
		{
			// selection was NOT at end of old data
			// => restore selection
			if (iSelectedRow >= 0 && iSelectedCol >= 0)
			{
				// restore previous selection
				hex.setColumnSelectionInterval(iSelectedCol, iSelectedCol);
				hex.setRowSelectionInterval(iSelectedRow, iSelectedRow);
			}
		}
    }
}
