/*
 * Save and reload backend for HexEditor. doSaveTo writes the raw bytes to the file and then clears
 * the modified flag. doLoadFrom reloads through setFile, which also resets that flag.
 */
package net.brirodor.plugins.filehandler.hexeditor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.brirodor.gui.widget.FileEditorHelperBase;

public final class HexEditorHelper extends FileEditorHelperBase
{
	private final HexEditor mEditor;
	
	/**
	 * Plugin FileEditor used to do "Save" or "Reload" operations.
	 */
	public HexEditorHelper(final HexEditor pEditor)
	{
		super(pEditor);
		mEditor = pEditor;
	}

    @Override
    protected final void doSaveTo(final File pSaveTo) throws IOException
    {
		final FileOutputStream fos = new FileOutputStream(pSaveTo);
		try
		{
			// write binary bytes
			fos.write(mEditor.getBytes());
		}
		finally
		{
			// If the write or the close throws, the exception skips the reset below and the editor
			// stays marked as modified.
			fos.close();
		}

		// clear modified flag
        mEditor.setModified(false);
    }

	@Override
    protected final void doLoadFrom(final File pLoadFrom) throws IOException
	{
		mEditor.setFile(pLoadFrom);
	}
}
