package net.brirodor.plugins.filehandler.hexeditor;

import java.awt.event.ActionEvent;
import java.util.Arrays;

import net.brirodor.gui.widget.BinaryHexTable;
import net.brirodor.util.ArgumentTool;
import net.brirodor.util.JavaTool;

/**
 * Changes the values of selected bytes.
 */
public final class SetBytesAction extends HexEditorActionBase {
    
    
    /**
     * Parameterized constructor.
     * @param editor the editor that manages the component and back up the
     *   action
     */
    public SetBytesAction(HexEditor editor) {
        super(true, editor);
    }

    
    /**
     * The action code.
     * @param e the event
     * @param clickedRow the row, the mouse clicked, or -1 if unknown
     * @param clickedColumn the column, the mouse clicked, or -1 if unknown
     * @param clickedIndex the (binary) array position of the selection, or
     *   -1 if not known
     * @param dataLen the length of the data, in bytes
     * @param startIndex the start of the selection; if provided (ie not -1),
     *   the end index is also provided
     * @param endIndex the end of the selection; if provided (ie not -1),
     *   the start index is also provided
     * @throws Exception should never happen
     */
    protected final void performAction(ActionEvent e,
                int clickedRow, int clickedColumn, int clickedIndex,
                int dataLen, int startIndex, int endIndex)
                    throws Exception {
        
        BinaryHexTable table = getHexTable();
        
        // endIndex is exclusive, as Arrays.fill below uses it; when no selection is known both
        // indices are -1 and the length is 0.
        int sLength = endIndex - startIndex;
        
        byte bytes[] = table.getBytes();
        int tableLength = (bytes == null ? 0 : bytes.length);
        
        // Stop silently if nothing is selected, the table holds no bytes, or the clicked position
        // lies past the data.
        if (sLength <= 0 || tableLength <= 0
                || clickedIndex >= tableLength) {
            return;
        }
        
        
        // Preset from the clicked byte, or from the first selected one. Masking with 0xff gives
        // 0..255 instead of a negative value; for example, byte 0xF0 gives 240 and the preset
        // "0xf0".
        int currentByte = bytes[clickedIndex >= 0 ? clickedIndex : startIndex]
                                            & 0xff;
        // preset with the current byte
        String valueStr = (currentByte < 16 ? Integer.toString(currentByte)
                                     : "0x" + Integer.toHexString(currentByte));
        
        boolean isFinished = false;
        // Ask again after any invalid input, showing the user's last text, until a value is
        // applied or the user cancels.
        while (isFinished == false) {   // ask the user for new bytes
            valueStr = queryForValue("title", "query", valueStr);
            if (valueStr == null) {
                break;  // the user canceled
            }
            
            try {
                valueStr = valueStr.trim();
                int value = parseHexOrDec(valueStr, 0);
                // The narrowing cast keeps only the low 8 bits, so the value is limited to
                // 0x00..0xff first.
                byte newByte = (byte) ArgumentTool.valueInRange(value,
                                                            0x00, 0xff);
                // Overwrites every selected byte in place, from startIndex up to but not including
                // endIndex.
                Arrays.fill(bytes, startIndex, endIndex, newByte);
                
                // update the table model and table
                table.setBytes(bytes);
                
                // Re-select the clicked cell only when both its row and its column are known.
                if (clickedRow >= 0 && clickedColumn >= 0) {
                    table.setColumnSelectionInterval(clickedColumn,
                                                     clickedColumn);
                    table.setRowSelectionInterval(clickedRow, clickedRow);
                }
                
                isFinished = true;
                
            } catch (Exception ex) {
                // Parse and range errors land here, and the loop then asks again.
                showErrorMessage(getMessage("error_byte").format(
                            new Object[] { "", JavaTool.getPureClassName(
                                                            ex.getClass()) }),
                                 ex);
            }
        }
    }
    
    
    
    private static final long serialVersionUID = 8143092008210437163L;

}
