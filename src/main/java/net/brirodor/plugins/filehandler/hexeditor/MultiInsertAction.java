package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.event.ActionEvent;

import net.brirodor.gui.widget.BinaryHexTable;
import net.brirodor.util.ArgumentTool;
import net.brirodor.util.HexTool;
import net.brirodor.util.JavaTool;

/**
 * Inserts "factor*data" at the cursor. For example, "3*0xAB" inserts AB AB AB, and plain "0xAB"
 * uses factor 1. The query repeats only after a parse error.
 */
public final class MultiInsertAction extends HexEditorActionBase
{
	private static final long serialVersionUID = -1075304315978434590L;
	
	public MultiInsertAction(final HexEditor pHexEditor)
	{
		super(true, pHexEditor);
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
		
		// read bytes between selection start and end
		final int sellen = iEndOfSel - iStartOfSel;
		final byte[] selbytes = sellen > 1 ? new byte[sellen] : null;
		if (selbytes != null)
		{
			System.arraycopy(oldData, iStartOfSel, selbytes, 0, sellen);
		}
		
		// get current byte (where cursor is at)
		final int currentByte = iSelectedOffset >= 0 && iSelectedOffset < len ? (0xFF & oldData[iSelectedOffset]) : 0x0;
		String lastStr = currentByte < 0x10 ? Integer.toString(currentByte) : "0x" + Integer.toHexString(currentByte);
		if (selbytes != null)
		{
			// bytes selected => take selection
			lastStr = "0x" + HexTool.encode(selbytes);
		}

		boolean stop = false;
		
		do
		{
			String str = queryForValue("title", "query", lastStr);
			if (str == null)
			{
				// clicked "Cancel" => clean & stop!
				stop = true;
			}
			else
			{
				// The label follows parsing progress, so the error message names the part (factor
				// or data) that failed.
				String label = "error_factor";
			    try
			    {
					lastStr = str.trim();
					if (lastStr.length() > 0)
					{
						String[] toks = lastStr.split("\\*");
						final boolean hasFactor = toks.length > 1;
						// The factor is lowercased so a "0X" prefix also reaches the hex branch of
						// parseHexOrDec.
						final String facStr = hasFactor ? toks[0].trim().toLowerCase() : null;
						final String datStr = toks[hasFactor ? 1 : 0].trim();

						// interpret and parse multi bytes
						final int fac = ArgumentTool.positiveValue(parseHexOrDec(facStr, 1));
						label = "error_data";
						final byte[] datBytes = interpretAndParseMultiBytes(datStr);
						final int dataLen = datBytes.length;
						// For example, factor 2 with data 0x0102 gives 4 inserted bytes. At offset
						// 2 in 5 bytes, that makes 9 bytes with [2,6) highlighted.
						final int insertLen = dataLen * fac;
						
						final byte[] newData = new byte[len + insertLen];
						
						// copy range: [0, selected-offset)
						if (offset > 0)
						{
							System.arraycopy(oldData, 0, newData, 0, offset);
						}
						
						// insert multiple times
						int tgtOffset = offset;
						for (int i = 0; i < fac; i++)
						{
							System.arraycopy(datBytes, 0, newData, tgtOffset, dataLen);
							tgtOffset += dataLen;
						}
						
						// copy range: [selected-offset, len)
						if (offset < len)
						{
							System.arraycopy(oldData, offset, newData, tgtOffset, len - offset);
						}
						
						// change data (and notify modification)
						hex.setBytes(newData);
						
						// highlight inserted
						// - must be AFTER assignment (otherwise assignment DISABLES highlight)
						getHexTable().enableHighlight(offset, offset + insertLen);
						
						// select old position/cursor
						if (iSelectedRow >= 0 && iSelectedCol >= 0)
						{
							// restore previous selection
							hex.setColumnSelectionInterval(iSelectedCol, iSelectedCol);
							hex.setRowSelectionInterval(iSelectedRow, iSelectedRow);
						}
					}
					stop = true;
			    }
			    // setting wrong value into textfield
			    catch (final Exception ex)
			    {
					String msg = getMessage(label).format(new Object[]{ "", JavaTool.getPureClassName(ex.getClass()) });
					showErrorMessage(msg, ex);
			    }
			}
		}
		while (!stop);
    }
}
