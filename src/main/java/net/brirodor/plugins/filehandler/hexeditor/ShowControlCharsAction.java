package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import net.brirodor.gui.DesktopAction;
import net.brirodor.gui.widget.BinaryHexTableModel;
import net.brirodor.gui.widget.MessageDialog;
import net.brirodor.util.StringTool;

/**
 * Displays a human-readable list of the control character names of the
 * hex editor.
 */
public final class ShowControlCharsAction extends DesktopAction {

    /**
     * Parameterized constructor.
     * @param editor the hex editor 
     */
    public ShowControlCharsAction(HexEditor editor) {
        super(true);
        mEditor = editor;
    }

    
    /**
     * The action code.
     * @param e the event
     */
    protected void performAction(ActionEvent e) throws Exception {
        StringBuilder msgBuf = new StringBuilder();
        final String charNames[] = BinaryHexTableModel.getControlCharNames();
        final int count = charNames.length;

        // Each line pairs index i, written as two hex digits, with the name at that index, so the
        // position in the array is the character code.
        for (int i = 0; i < count; i++) { // as string nicely formatted
            StringTool.toHexString(msgBuf, i, 2, true);
            msgBuf.append(" - ");
            msgBuf.append(charNames[i]);
            msgBuf.append("\n");
        }

        // The editor is the dialog's parent.
        MessageDialog.showNotificationMessage(mEditor, msgBuf.toString(),
                    getDialogTitle(), JOptionPane.INFORMATION_MESSAGE,null);
    }
    

    
    
    private final HexEditor mEditor;

    private static final long serialVersionUID = -1186689797431515239L;

}
