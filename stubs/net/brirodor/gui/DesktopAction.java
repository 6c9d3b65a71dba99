/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.brirodor.util.JavaTool;

/**
 * Action whose texts come from the bundle "actions" of its package, under keys prefixed with the
 * action's class name: "text" (button text), "help" (status bar help), "key" (its own key, as
 * KeyStroke.getKeyStroke reads it) and the action's own keys.
 */
public abstract class DesktopAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param pQueriesInput true if the action asks for input, which adds "..." to its button text.
	 */
	protected DesktopAction(final boolean pQueriesInput)
	{
		super();
		putValue(NAME, getResourceString("text") + (pQueriesInput ? "..." : ""));
		putValue(LONG_DESCRIPTION, getResourceString("help"));
	}

	public String getResourceString(final String pKey)
	{
		return ResourceBundle.getBundle(getClass().getPackageName() + ".actions").getString(JavaTool.getPureClassName(getClass()) + "." + pKey);
	}

	public MessageFormat getMessage(final String pKey)
	{
		return new MessageFormat(getResourceString(pKey));
	}

	public String getDialogTitle()
	{
		return getResourceString("text");
	}

	/**
	 * Bind a key on the component to this action.
	 */
	public void attachToInputMapOf(final JComponent pComponent, final String pName, final int pKeyCode, final int pModifiers)
	{
		pComponent.getInputMap().put(KeyStroke.getKeyStroke(pKeyCode, pModifiers), pName);
		pComponent.getActionMap().put(pName, this);
	}

	/**
	 * Bind this action's own key on the component.
	 */
	public void attachToInputMapOf(final JComponent pComponent, final String pName)
	{
		final KeyStroke key = KeyStroke.getKeyStroke(getResourceString("key"));
		attachToInputMapOf(pComponent, pName, key.getKeyCode(), key.getModifiers());
	}

	@Override
	public final void actionPerformed(final ActionEvent pEvent)
	{
		try
		{
			performAction(pEvent);
		}
		catch (final Exception ex)
		{
			showErrorMessage(JavaTool.getPureClassName(ex.getClass()), ex);
		}
	}

	/**
	 * Show an error dialog titled by this action.
	 * @param pCause the exception behind the message, or null; its own message is shown below.
	 */
	public void showErrorMessage(final String pMessage, final Throwable pCause)
	{
		final String detail = pCause == null || pCause.getMessage() == null ? "" : "\n" + pCause.getMessage();
		JOptionPane.showMessageDialog(null, pMessage + detail, getDialogTitle(), JOptionPane.ERROR_MESSAGE);
	}

	protected abstract void performAction(ActionEvent pEvent) throws Exception;
}
