/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Helpers for modal dialogs.
 */
public final class ModalDialog
{
	private ModalDialog()
	{
	}

	/**
	 * @return the frame holding the component, or a shared frame if none does.
	 */
	public static Frame getParentFrameOf(final Component pComponent)
	{
		return JOptionPane.getFrameForComponent(pComponent);
	}
}
