/*
 * Stand-in for the host program's framework class of the same name (not available here).
 */
package net.brirodor.gui.widget;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

/**
 * Keeps a file editor's state and does its Save and Reload on the state's file.
 */
public abstract class FileEditorHelperBase
{
	/**
	 * The editable and modified flags and the file of an editor.
	 */
	public static final class State
	{
		private boolean mEditable;
		private boolean mModified;
		private File mFile;
		private long mTimeOfLoadedVersion;

		public boolean isEditable()
		{
			return mEditable;
		}

		public void setEditable(final boolean pEditable)
		{
			mEditable = pEditable;
		}

		public boolean isModified()
		{
			return mModified;
		}

		public void setModified(final boolean pModified)
		{
			mModified = pModified;
		}

		public File getFile()
		{
			return mFile;
		}

		public void setFile(final File pFile)
		{
			mFile = pFile;
		}

		public void setTimeOfLoadedVersion(final long pTime)
		{
			mTimeOfLoadedVersion = pTime;
		}
	}

	private final State mState = new State();

	/**
	 * @param pEditor the editor; this stand-in keeps no reference to it.
	 */
	protected FileEditorHelperBase(final Component pEditor)
	{
	}

	public State getState()
	{
		return mState;
	}

	public State getWriteableState()
	{
		return mState;
	}

	protected abstract void doSaveTo(File pSaveTo) throws IOException;

	protected abstract void doLoadFrom(File pLoadFrom) throws IOException;
}
