/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.awt.event.ActionEvent;

import net.brirodor.gui.DesktopAction;

/**
 * Reads the editor's file again.
 */
public class FileEditorActionReload extends DesktopAction
{
	private static final long serialVersionUID = 1L;

	private final FileEditorHelperBase mHelper;

	public FileEditorActionReload(final FileEditorHelperBase pHelper)
	{
		super(false);
		mHelper = pHelper;
	}

	@Override
	protected void performAction(final ActionEvent pEvent) throws Exception
	{
		mHelper.doLoadFrom(mHelper.getState().getFile());
	}
}
