/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Modal dialog asking for one line of text.
 */
public class QueryStringDialog
{
	private final Frame mParent;
	private final String mQuery;
	private final String mTitle;
	private String mOldName;

	public QueryStringDialog(final Frame pParent, final String pQuery, final String pTitle)
	{
		mParent = pParent;
		mQuery = pQuery;
		mTitle = pTitle;
	}

	/**
	 * @param pOldName the text the field starts with.
	 */
	public void setOldName(final String pOldName)
	{
		mOldName = pOldName;
	}

	/**
	 * Show the dialog and wait for the user.
	 * @return the text entered, or null on Cancel.
	 */
	public String execute()
	{
		return (String)JOptionPane.showInputDialog(mParent, mQuery, mTitle, JOptionPane.QUESTION_MESSAGE, null, null, mOldName);
	}
}
