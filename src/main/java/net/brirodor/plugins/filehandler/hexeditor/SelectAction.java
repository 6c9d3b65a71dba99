/*
 * Sets the highlighted byte range from typed input. The prompt starts with the current range.
 * Input "*" highlights everything, "start - end" or a lone start sets a range, and an empty answer
 * clears the highlight. After a parse error the dialog opens again until a value is accepted or
 * Cancel is pressed.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.event.ActionEvent;

import net.brirodor.util.JavaTool;

public final class SelectAction extends HexEditorActionBase
{
	private static final long serialVersionUID = 963944706626499444L;
	
	public SelectAction(final HexEditor pHexEditor)
	{
		super(true, pHexEditor);
	}

	@Override
    protected final void performAction(final ActionEvent e, final int iSelectedRow, final int iSelectedCol, final int iSelectedOffset, final int iLen, final int iStartOfSel, final int iEndOfSel) throws Exception
    {
		// Values below 16 are shown in decimal and the rest in hex, so 5 gives "5" and 32 gives
		// "0x20"; parseHexOrDec reads both forms back.
		String strStart = iStartOfSel < 0x10 ? Integer.toString(iStartOfSel) : "0x" + Integer.toHexString(iStartOfSel);
		String strEnd = iEndOfSel < 0x10 ? Integer.toString(iEndOfSel) : "0x" + Integer.toHexString(iEndOfSel);
		String lastStr = strStart + " - " + strEnd;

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
				// label records which part was being parsed, so the error message names the start
				// or the end.
				String label = "error_start";
			    try
			    {
					lastStr = str.trim();
					if (lastStr.length() > 0)
					{
						if ("*".equals(lastStr))
						{
							// highlight ALL bytes
							getHexTable().enableHighlight(0, iLen);
						}
						else
						{
							// The input is split on "-". With no end token the end defaults to
							// iLen, so "0x10" highlights from 16 to the end of the data.
							String[] toks = lastStr.split("-");
							
							final String startStr = toks[0].trim().toLowerCase();
							final String endStr = toks.length > 1 ? toks[1].trim().toLowerCase() : null;
			
							final int start = parseHexOrDec(startStr, 0);
							label = "error_end";
			
							final int end = parseHexOrDec(endStr, iLen);
							// The bounds are ordered, so "20 - 10" highlights [10, 20); equal
							// bounds clear the highlight instead.
							final int hlstart = Math.min(end, start);
							final int hlend = Math.max(end, start);
							if (Math.abs(hlend - hlstart) > 0)
							{
								// highlight relative range
								getHexTable().enableHighlight(hlstart, hlend);
							}
							else
							{
								getHexTable().disableHighlight();
							}
						}
					}
					else
					{
						getHexTable().disableHighlight();
					}
					stop = true;
			    }
			    // setting wrong value into textfield
			    catch (Exception ex)
			    {
					String msg = getMessage(label).format(new Object[]{ "", JavaTool.getPureClassName(ex.getClass()) });
					showErrorMessage(msg, ex);
			    }
			}
		}
		while (!stop);
    }
}
