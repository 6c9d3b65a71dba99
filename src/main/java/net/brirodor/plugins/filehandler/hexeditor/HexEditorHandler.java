/*
 * Connects HexEditor to the file handler framework. buildUserInterface creates the editor,
 * notifyReadOnlyChanged mirrors the read-only state into its editable flag, and files load through
 * setFile. IO failures there are rethrown as FileHandlerNotSupportedException. isModified and
 * notifyReadOnlyChanged check for null, since the editor exists only after buildUserInterface.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import net.brirodor.gui.widget.FileHandlerBase;
import net.brirodor.gui.widget.FileHandlerNotSupportedException;
import net.brirodor.gui.widget.FileType;
import net.brirodor.util.Logger;

/**
 * File handler showing files in a hex editor.
 */
public final class HexEditorHandler extends FileHandlerBase
{
	private static final Logger LOG = Logger.getLogger(HexEditorHandler.class);

	private HexEditor mEditor;

	public HexEditorHandler()
	{
		super(false);
	}
	
	@Override
	public boolean needsScrollPane()
	{
		// HexEditor already wraps its table in its own JScrollPane.
		return false;
	}

	@Override
	public final boolean isModified()
	{
		return mEditor != null && mEditor.isModified();
	}
	
	@Override
	protected void notifyReadOnlyChanged()
	{
		if (mEditor != null)
		{
			mEditor.setEditable(!isReadOnly());
		}
	}

	@Override
	protected Component buildUserInterface()
	{
		mEditor = new HexEditor();
		mEditor.setEditable(!isReadOnly());
		return mEditor;
	}

    @Override
    protected void setFileIntoControls(File pFileToLoad, FileType pFileType) throws FileHandlerNotSupportedException
    {
        try
        {
			// Depends on buildUserInterface having run first; before that mEditor is null.
			mEditor.setFile(pFileToLoad);
		}
        catch (IOException ex)
        {
			LOG.warn("error loading file into controls: " + ex, ex);
			// The failure is logged, then rethrown so the caller treats the file as not supported.
			throw new FileHandlerNotSupportedException(ex);
		}
    }
}
