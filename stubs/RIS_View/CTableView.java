// Stand-in for the RIS-View host (not public): the table that the module shows its rows in.
package RIS_View;

import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

//##########################################################################
//	class CTableView
//==========================================================================
public class CTableView extends JTable {

    //-------------------------------------------------------
    //	constructor
    //-------------------------------------------------------
    public CTableView(int Rows, int Cols) {
        super(Rows, Cols);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    //-------------------------------------------------------
    //	SetColumnInfo
    //-------------------------------------------------------
    public void SetColumnInfo(int Col, String Title, int Width) {
        TableColumn Column = getColumnModel().getColumn(Col);
        Column.setHeaderValue(Title);
        Column.setPreferredWidth(Width);
        Column.setWidth(Width);
        getTableHeader().repaint();
    }

    //-------------------------------------------------------
    //	GetMaxViewWidth: the view's width when the table holds Rows rows
    //-------------------------------------------------------
    public int GetMaxViewWidth(int Rows) {
        JScrollPane Pane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        Insets Border = Pane.getInsets();
        int Width = Pane.getWidth() - Border.left - Border.right;
        int Height = Pane.getHeight() - Border.top - Border.bottom - getTableHeader().getPreferredSize().height;

        if (Rows * getRowHeight() > Height)
            Width -= Pane.getVerticalScrollBar().getPreferredSize().width;
        return Width;
    }

    //-------------------------------------------------------
    //	GetClipText: the table as text, a tab between cells and a line a row
    //-------------------------------------------------------
    public String GetClipText(boolean Header) {
        ArrayList<String> Lines = new ArrayList<String>();
        ArrayList<String> Cells = new ArrayList<String>();
        int row, col;

        if (Header) {
            for (col = 0; col < getColumnCount(); col++)
                Cells.add(String.valueOf(getColumnModel().getColumn(col).getHeaderValue()));
            Lines.add(String.join("\t", Cells));
        }
        for (row = 0; row < getRowCount(); row++) {
            Cells.clear();
            for (col = 0; col < getColumnCount(); col++)
                Cells.add(getValueAt(row, col) == null ? "" : getValueAt(row, col).toString());
            Lines.add(String.join("\t", Cells));
        }
        return String.join("\r\n", Lines);
    }

}// class
