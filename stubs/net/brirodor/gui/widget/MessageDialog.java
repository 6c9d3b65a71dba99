/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Modal message dialogs.
 */
public final class MessageDialog
{
	private MessageDialog()
	{
	}

	/**
	 * @param pMessageType a JOptionPane message type.
	 * @param pIcon the icon, or null for the type's own.
	 */
	public static void showNotificationMessage(final Component pParent, final String pMessage, final String pTitle, final int pMessageType, final Icon pIcon)
	{
		JOptionPane.showMessageDialog(pParent, pMessage, pTitle, pMessageType, pIcon);
	}
}
