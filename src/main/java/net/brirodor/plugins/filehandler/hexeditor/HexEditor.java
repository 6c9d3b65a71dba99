package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import net.brirodor.gui.DesktopApplication;
import net.brirodor.gui.widget.BinaryHexTable;
import net.brirodor.gui.widget.FileEditorActionReload;
import net.brirodor.gui.widget.FileEditorActionSave;
import net.brirodor.util.ModificationEvent;
import net.brirodor.util.ModificationListener;
import net.brirodor.util.StreamTool;

/**
 * Panel with a scrollable hex table and a toolbar of editing actions. It tracks the editable and
 * modified states through its helper.
 */
public class HexEditor extends JPanel
{
	private static final long serialVersionUID = -531710800787676144L;

	private final HexEditorHelper mHelper;
	private final BinaryHexTable mHexTable;
	private final JButton mSaveBtn;
	private final JButton mReloadBtn;
	private final String mReloadBtnText;

    public HexEditor()
    {
		super();
		setLayout(new BorderLayout());

		mHelper = new HexEditorHelper(this);
		// Sets the helper state directly. setModified would call updateButtonState, which reads
		// mSaveBtn before that button exists.
		mHelper.getWriteableState().setEditable(true);
		mHelper.getWriteableState().setModified(false);

		mHexTable = new BinaryHexTable();
		// Any change to the table data marks the editor modified, which enables Save and adds the
		// asterisk.
		mHexTable.getModifiable().addModificationListener(new ModificationListener()
		{
			@Override
            public void modified(ModificationEvent evt)
			{
				setModified(true);
			}
		});
		
		add(new JScrollPane(mHexTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
		
		JToolBar tb = new JToolBar();
		tb.setFloatable(false);
		tb.setRollover(true);

		// create DesktopActions (to be shared by buttons and input mapping)
		FileEditorActionSave	actionSave	= new FileEditorActionSave(mHelper);
		FileEditorActionReload	actionReload = new FileEditorActionReload(mHelper);
		FindBytesAction actionFind = new FindBytesAction(this);
		SelectAction actionSelect = new SelectAction(this);
		CopyHexAction actionCopyAsHex = new CopyHexAction(this);
		SetBytesAction actionSetbytes = new SetBytesAction(this);
		InsertAction actionInsert = new InsertAction(this);
		MultiInsertAction actionMultiInsert = new MultiInsertAction(this);
		DeleteAction actionDelete = new DeleteAction(this);
		ShowControlCharsAction actionShowControl = new ShowControlCharsAction(this);

		// attach actions to input map
		actionSave.attachToInputMapOf(mHexTable, "SaveToFile");
		actionReload.attachToInputMapOf(mHexTable, "Reload");
		// Only Find, Insert and Delete have keys bound here. The other actions are reachable only
		// through their toolbar buttons.
		actionFind.attachToInputMapOf(mHexTable, "Find", KeyEvent.VK_F, KeyEvent.CTRL_MASK);
		actionInsert.attachToInputMapOf(mHexTable, "Insert", KeyEvent.VK_INSERT, 0);
		actionDelete.attachToInputMapOf(mHexTable, "Delete", KeyEvent.VK_DELETE, 0);
		
		// create buttons with attached actions
		mSaveBtn		= new JButton(actionSave);
		mReloadBtn		= new JButton(actionReload);
		// Keeps the base text so updateButtonState can add or drop the " *" marker without it
		// piling up.
		mReloadBtnText	= mReloadBtn.getText();
		JButton btnFind = new JButton(actionFind);
		JButton btnSelect = new JButton(actionSelect);
		JButton btnCopyHex = new JButton(actionCopyAsHex);
		JButton btnSetbytes = new JButton(actionSetbytes);
		JButton btnInsert = new JButton(actionInsert);
		JButton btnMultiInsert = new JButton(actionMultiInsert);
		JButton btnDelete = new JButton(actionDelete);
		JButton btnShowControl = new JButton(actionShowControl);
		
		// add buttons to toolbar
		tb.add(mSaveBtn);
		tb.add(mReloadBtn);
		tb.addSeparator();
		tb.add(btnFind);
		tb.add(btnSelect);
		tb.add(btnCopyHex);
		tb.addSeparator();
		tb.add(btnSetbytes);
		tb.add(btnInsert);
		tb.add(btnMultiInsert);
		tb.add(btnDelete);
		tb.addSeparator();
		tb.add(btnShowControl);
		
        // Runs after all buttons are in the toolbar, so each of them gets its status bar help.
        final DesktopApplication desktop = DesktopApplication.getDesktopInstance();
        desktop.displayHelpTextInStatusbarForActionItemsOf(tb);
		
		// 1st time properly ENABLE/DISABLE buttons
		updateButtonState();

		add(tb, BorderLayout.NORTH);
    }

    /**
     * Check whether the tool is editable.
     * @return true if editable.
     */
    public final boolean isEditable()
    {
        return mHelper.getState().isEditable();
    }

	/**
	 * Set the editable state.
	 * If set to true, changes are enabled.
	 * @param pEditable true to enable changes, false to make a read only display.
     */
    public final void setEditable(final boolean pEditable)
    {
        // The state and buttons are only touched when the value really changes.
        if (isEditable() != pEditable)
        {
            mHelper.getWriteableState().setEditable(pEditable);
    		updateButtonState();
        }
    }

    /**
     * Check whether the tool has been modified or not.
     * @return true if it was modified, false if not.
     */
    public final boolean isModified()
    {
        return mHelper.getState().isModified();
    }

	/**
     * Set the modified-flag to let you tell whether the hex editor was modified or not.
	 * @param pModified true for modified, false for not modified.
	 */
	void setModified(final boolean pModified)
	{
		// Same rule as setEditable: unchanged values cause no button update.
		if (isModified() != pModified)
		{
	        mHelper.getWriteableState().setModified(pModified);
	        updateButtonState();
		}
	}

    /**
     * Enable or disable buttons depending on new state (modified/editable).
     */
	void updateButtonState()
	{
		// save is only enabled for editable and modified data
        mSaveBtn.getAction().setEnabled(isEditable() && isModified());

        // mark modified files with an asterisk
        mReloadBtn.setText(mReloadBtnText + (isModified() ? " *" : ""));
	}
	
	/**
	 * Get the table of bytes which is edited.
	 * @return the table.
	 */
	public final BinaryHexTable getHexTable()
	{
		return mHexTable;
	}
	
	/**
	 * Get the current data/bytes of the hex editor. 
	 * @return the bytes.
	 */
	public final byte[] getBytes()
	{
		return mHexTable.getBytes();
	}
	
    /**
     * Get the internal saved file, or null.
     * @return the File set by setFile, or null if no File set.
     */
    public final File getSourceFile()
    {
        return mHelper.getState().getFile();
    }

    /**
     * Set the given file to the loaded-from member.
     * @param pFile the file to set.
     * @throws IOException if set to existing but unreadable file.
     */
    public void setFile(File pFile) throws IOException
    {
        // If reading fails, the table and the stored file state keep the previous content, and the
        // stream is still closed.
        InputStream is = new BufferedInputStream(new FileInputStream(pFile));
        try
        {
        	mHexTable.setBytes(StreamTool.readIntoBytes(is));
    		mHelper.getWriteableState().setFile(pFile);
    		mHelper.getWriteableState().setTimeOfLoadedVersion(pFile.lastModified());
    		// Clearing the flag must follow setBytes. The table's modification notice would
    		// otherwise leave a freshly loaded file marked modified.
    		mHelper.getWriteableState().setModified(false);
    		updateButtonState();
        }
        finally
        {
            is.close();
        }
    }
}
