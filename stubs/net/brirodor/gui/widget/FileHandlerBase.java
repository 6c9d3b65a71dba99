/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.awt.Component;
import java.io.File;

import javax.swing.JScrollPane;

/**
 * Base of the file handlers that the host finds through java.util.ServiceLoader. The host calls
 * getComponent, then loadFile.
 */
public abstract class FileHandlerBase
{
	private boolean mReadOnly;
	private Component mComponent;

	/**
	 * @param pReadOnly the initial read-only state.
	 */
	protected FileHandlerBase(final boolean pReadOnly)
	{
		mReadOnly = pReadOnly;
	}

	public boolean isReadOnly()
	{
		return mReadOnly;
	}

	public void setReadOnly(final boolean pReadOnly)
	{
		if (mReadOnly != pReadOnly)
		{
			mReadOnly = pReadOnly;
			notifyReadOnlyChanged();
		}
	}

	protected void notifyReadOnlyChanged()
	{
	}

	public boolean needsScrollPane()
	{
		return true;
	}

	public abstract boolean isModified();

	protected abstract Component buildUserInterface();

	protected abstract void setFileIntoControls(File pFileToLoad, FileType pFileType) throws FileHandlerNotSupportedException;

	/**
	 * @return the user interface, built on the first call.
	 */
	public final Component getComponent()
	{
		if (mComponent == null)
		{
			final Component ui = buildUserInterface();
			mComponent = needsScrollPane() ? new JScrollPane(ui) : ui;
		}
		return mComponent;
	}

	public final void loadFile(final File pFile) throws FileHandlerNotSupportedException
	{
		setFileIntoControls(pFile, new FileType());
	}
}
