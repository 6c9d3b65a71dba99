/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table showing the bytes of a BinaryHexTableModel; one cell is selected at a time, and the
 * highlighted bytes are painted in a highlight colour.
 */
public class BinaryHexTable extends JTable
{
	private static final long serialVersionUID = 1L;

	private static final Color HIGHLIGHT = new Color(255, 230, 120);

	private final BinaryHexTableModel mModel;

	public BinaryHexTable()
	{
		super(new BinaryHexTableModel());
		mModel = (BinaryHexTableModel)getModel();
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		setCellSelectionEnabled(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		getTableHeader().setReorderingAllowed(false);
		getColumnModel().getColumn(0).setPreferredWidth(80);
		for (int col = 1; col <= 16; col++)
		{
			getColumnModel().getColumn(col).setPreferredWidth(28);
		}
		getColumnModel().getColumn(17).setPreferredWidth(140);
		setPreferredScrollableViewportSize(new Dimension(getPreferredSize().width, 400));
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(final JTable pTable, final Object pValue, final boolean pSelected, final boolean pFocused, final int pRow, final int pColumn)
			{
				// null lets the renderer take the table's background
				setBackground(pColumn >= 1 && pColumn <= 16 && mModel.isHighlighted(pRow * 16 + pColumn - 1) ? HIGHLIGHT : null);
				return super.getTableCellRendererComponent(pTable, pValue, pSelected, pFocused, pRow, pColumn);
			}
		});
	}

	public BinaryHexTableModel getHexModel()
	{
		return mModel;
	}

	public BinaryHexTableModel getModifiable()
	{
		return mModel;
	}

	public byte[] getBytes()
	{
		return mModel.getBytes();
	}

	public void setBytes(final byte[] pBytes)
	{
		mModel.setBytes(pBytes);
	}

	public void enableHighlight(final int pStart, final int pEnd)
	{
		mModel.enableHighlight(pStart, pEnd);
	}

	public void disableHighlight()
	{
		mModel.disableHighlight();
	}

	/**
	 * @return the offset of the selected byte cell, which may lie behind the data in the last row,
	 *         or -1 when no byte cell is selected.
	 */
	public int getByteOffsetOfSelection()
	{
		final int row = getSelectedRow();
		final int col = getSelectedColumn();
		return row < 0 || col < 1 || col > 16 ? -1 : row * 16 + col - 1;
	}
}
