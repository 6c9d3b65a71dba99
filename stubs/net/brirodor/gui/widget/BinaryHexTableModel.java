/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.brirodor.util.ModificationEvent;
import net.brirodor.util.ModificationListener;

/**
 * Table model of bytes, 16 a row: column 0 the row's offset, columns 1 to 16 its bytes as two hex
 * digits, column 17 its text ('.' for what is not printable). It also keeps a highlighted range.
 */
public class BinaryHexTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	private static final String[] CONTROL_CHAR_NAMES = { "NUL", "SOH", "STX", "ETX", "EOT", "ENQ", "ACK", "BEL", "BS", "HT", "LF", "VT", "FF", "CR", "SO", "SI",
		"DLE", "DC1", "DC2", "DC3", "DC4", "NAK", "SYN", "ETB", "CAN", "EM", "SUB", "ESC", "FS", "GS", "RS", "US" };

	private final List<ModificationListener> mListeners = new ArrayList<ModificationListener>();
	private byte[] mBytes = new byte[0];
	private boolean mHighlightEnabled;
	private int mHighlightStart;
	private int mHighlightEnd;

	/**
	 * @return the names of the control characters, indexed by their code.
	 */
	public static String[] getControlCharNames()
	{
		return CONTROL_CHAR_NAMES.clone();
	}

	public void addModificationListener(final ModificationListener pListener)
	{
		mListeners.add(pListener);
	}

	private void notifyModified()
	{
		final ModificationEvent event = new ModificationEvent(this);
		for (final ModificationListener listener : mListeners)
		{
			listener.modified(event);
		}
	}

	/**
	 * @return the data itself, not a copy.
	 */
	public byte[] getBytes()
	{
		return mBytes;
	}

	/**
	 * Replace the data; this drops the highlight.
	 */
	public void setBytes(final byte[] pBytes)
	{
		mBytes = pBytes;
		mHighlightEnabled = false;
		fireTableDataChanged();
		notifyModified();
	}

	public boolean isHighlightEnabled()
	{
		return mHighlightEnabled;
	}

	public int getHighlightStart()
	{
		return mHighlightStart;
	}

	public int getHighlightEnd()
	{
		return mHighlightEnd;
	}

	/**
	 * Highlight the bytes in [pStart, pEnd).
	 */
	public void enableHighlight(final int pStart, final int pEnd)
	{
		mHighlightStart = pStart;
		mHighlightEnd = pEnd;
		mHighlightEnabled = true;
		fireTableRowsUpdated(0, getRowCount() - 1);
	}

	public void disableHighlight()
	{
		mHighlightEnabled = false;
		fireTableRowsUpdated(0, getRowCount() - 1);
	}

	/**
	 * @return true if the byte at the offset is highlighted.
	 */
	boolean isHighlighted(final int pOffset)
	{
		return mHighlightEnabled && pOffset >= mHighlightStart && pOffset < mHighlightEnd;
	}

	@Override
	public int getRowCount()
	{
		return (mBytes.length + 15) / 16;
	}

	@Override
	public int getColumnCount()
	{
		return 18;
	}

	@Override
	public String getColumnName(final int pColumn)
	{
		return pColumn == 0 ? "Offset" : pColumn == 17 ? "Text" : Integer.toHexString(pColumn - 1).toUpperCase();
	}

	@Override
	public Object getValueAt(final int pRow, final int pColumn)
	{
		final int offset = pRow * 16;
		if (pColumn == 0)
		{
			return String.format("%08X", offset);
		}
		if (pColumn == 17)
		{
			final StringBuilder text = new StringBuilder();
			for (int i = offset; i < Math.min(offset + 16, mBytes.length); i++)
			{
				text.append(mBytes[i] >= 0x20 && mBytes[i] < 0x7f ? (char)mBytes[i] : '.');
			}
			return text.toString();
		}
		return offset + pColumn - 1 < mBytes.length ? String.format("%02X", mBytes[offset + pColumn - 1]) : "";
	}

	@Override
	public boolean isCellEditable(final int pRow, final int pColumn)
	{
		return pColumn >= 1 && pColumn <= 16 && pRow * 16 + pColumn - 1 < mBytes.length;
	}

	/**
	 * Set a byte from two hex digits; other input leaves the byte as it is.
	 */
	@Override
	public void setValueAt(final Object pValue, final int pRow, final int pColumn)
	{
		final String hex = pValue.toString().trim();
		if (hex.matches("[0-9a-fA-F]{1,2}"))
		{
			mBytes[pRow * 16 + pColumn - 1] = (byte)Integer.parseInt(hex, 16);
			fireTableRowsUpdated(pRow, pRow);
			notifyModified();
		}
	}
}
