/*
 * Copies the bytes of the current selection to the system clipboard as hex text. The base action
 * works out the selection range, and performAction copies the half-open range [start, end) into a
 * new array. It then encodes that array with HexTool before placing it on the clipboard.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import net.brirodor.gui.widget.BinaryHexTable;
import net.brirodor.util.HexTool;

public final class CopyHexAction extends HexEditorActionBase
{
	private static final long serialVersionUID = 7687008637372562308L;
	
	public CopyHexAction(final HexEditor pHexEditor)
	{
		super(false, pHexEditor);
	}
	
	@Override
    protected final void performAction(final ActionEvent e, final int iSelectedRow, final int iSelectedCol, final int iSelectedOffset, final int iLen, final int iStartOfSel, final int iEndOfSel) throws Exception
    {
    	final BinaryHexTable hex = getHexTable();
    	final byte[] data = hex.getBytes();

		// NO selection - NO copy action
		if (iStartOfSel < 0 || iEndOfSel > iLen) return;

		// read bytes between selection start and end
		final int sellen = iEndOfSel - iStartOfSel;
		final byte[] selbytes = new byte[sellen];
		// For a start of 4 and an end of 7, three bytes are copied, from offsets 4, 5 and 6.
		System.arraycopy(data, iStartOfSel, selbytes, 0, sellen);
		
		// encode them for clipboard
		final String encodedBytes = HexTool.encode(selbytes);
		final StringSelection selection = new StringSelection(encodedBytes);
		// StringSelection implements ClipboardOwner, so the same object is both the contents and
		// the owner that is told when the clipboard changes.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
