/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.awt.event.ActionEvent;

import net.brirodor.gui.DesktopAction;

/**
 * Saves the editor's data to its file.
 */
public class FileEditorActionSave extends DesktopAction
{
	private static final long serialVersionUID = 1L;

	private final FileEditorHelperBase mHelper;

	public FileEditorActionSave(final FileEditorHelperBase pHelper)
	{
		super(false);
		mHelper = pHelper;
	}

	@Override
	protected void performAction(final ActionEvent pEvent) throws Exception
	{
		mHelper.doSaveTo(mHelper.getState().getFile());
	}
}
