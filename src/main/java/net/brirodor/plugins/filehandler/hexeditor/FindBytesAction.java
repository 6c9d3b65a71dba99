package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.event.ActionEvent;

import net.brirodor.gui.widget.BinaryHexTable;
import net.brirodor.util.ArrayTool;
import net.brirodor.util.HexTool;
import net.brirodor.util.JavaTool;

public final class FindBytesAction extends HexEditorActionBase
{
	private static final long serialVersionUID = -4193987072651525854L;
	
	public FindBytesAction(final HexEditor pHexEditor)
	{
		super(true, pHexEditor);
	}

	@Override
    protected final void performAction(final ActionEvent e, final int iSelectedRow, final int iSelectedCol, final int iSelectedOffset, final int iLen, final int iStartOfSel, final int iEndOfSel) throws Exception
    {
    	final BinaryHexTable hex = getHexTable();
    	final byte[] data = hex.getBytes();
    	final int len = data == null ? 0 : data.length;
    	// With no cell selected, the search starts at offset 0.
    	final int searchFrom = iSelectedOffset >= 0 ? iSelectedOffset : 0;

		// empty data OR first selected byte is LAST byte - NO search action
		if (searchFrom < 0 || searchFrom >= len - 1) return;

		// read bytes between selection start and end
		final int sellen = iEndOfSel - iStartOfSel;
		// The selection only prefills the query when it spans more than one byte.
		final byte[] selbytes = sellen > 1 ? new byte[sellen] : null;
		if (selbytes != null)
		{
			System.arraycopy(data, iStartOfSel, selbytes, 0, sellen);
		}
		
		// get current byte (where cursor is at)
		final int currentByte = iSelectedOffset >= 0 && iSelectedOffset < len ? (0xFF & data[iSelectedOffset]) : 0x0;
		// Values below 0x10 are shown in decimal, the rest as "0x.." hex. The query parser accepts
		// both forms.
		String lastStr = currentByte < 0x10 ? Integer.toString(currentByte) : "0x" + Integer.toHexString(currentByte);
		if (selbytes != null)
		{
			// bytes selected => take selection
			lastStr = "0x" + HexTool.encode(selbytes);
		}
		
		boolean stop = false;
		
		do
		{
			// query for data-bytes to search
			final String dataStr = queryForValue("title", "query", lastStr);
			if (dataStr != null)
			{
			    try
			    {
					lastStr = dataStr.trim();
					if (lastStr.length() > 0)
					{
						// interpret and parse multi bytes
						final byte[] bytes = interpretAndParseMultiBytes(lastStr);
						final int byteLen = bytes.length;
	
						// search for data, behind the selection length
						final int foundPos = ArrayTool.indexOf(data, bytes, searchFrom + sellen);
						if (foundPos >= 0)
						{
							// highlight currently found data in GUI
							getHexTable().enableHighlight(foundPos, foundPos + byteLen);
							
							// select first data-byte in GUI
							final int foundRow = foundPos / 16;
							// Adds 1 because column 0 is the offset column. For example, a match
							// at offset 37 is row 2, column 6.
							final int foundCol = foundPos % 16 + 1;
							hex.setColumnSelectionInterval(foundCol, foundCol);
							hex.setRowSelectionInterval(foundRow, foundRow);
							hex.scrollRectToVisible(hex.getCellRect(foundRow, foundCol, true));
						}
						else
						{
							// show error message: not found!
							String msg = getMessage("not_found").format(new Object[]{ Integer.toHexString(searchFrom) });
							showErrorMessage(msg, null);
						}
					}
					stop = true;
			    }
			    // setting wrong value into textfield
			    catch (final Exception ex)
			    {
					String msg = getMessage("error_data").format(new Object[]{ "", JavaTool.getPureClassName(ex.getClass()) });
					showErrorMessage(msg, ex);
			    }
			}
			else
			{
				// end search - stop loop
				stop = true;
			}
		}
		while (!stop);
    }
}
