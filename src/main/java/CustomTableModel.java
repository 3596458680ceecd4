import javax.swing.table.AbstractTableModel;
import com.symantec.itools.swing.DataElem;

import java.util.StringTokenizer;
import java.util.Vector;

/**
  * This is a custom table model.
  **/
class CustomTableModel extends AbstractTableModel {

	/**
	 * Number of columns in the table
	 */
	protected        int    colCount;

    /**
     * The <EM>Java</EM> <CODE>Vector</CODE> that contains rows of the table model
     */
    protected Vector dataVector = new Vector();

    /**
     * The <EM>Java</EM> <CODE>Vector</CODE> that contains the editability flags of each row
     */
    protected Vector editableVector = new Vector();

    /**
     * The <EM>Java</EM> <CODE>Vector</CODE> that contains column to header matchings
     */
    protected Vector headerVector = new Vector();

    /**
     * Cells are not editable until setEditable(true) is called.
     */
    protected boolean editable = false;

    /**
     * Adds the specified <CODE>Object</CODE> to the end of the specified row of the table model
     *
     * @param Object obj <CODE>Object</CODE> to add to the model
     * @param int      row <CODE>index</CODE> of row to add obj to
     *
     */
    public void addElement(Object obj, int row) {
        // The row grows by one cell, but colCount is unchanged, so the table still shows only
        // colCount columns.
        Vector data = (Vector)dataVector.elementAt(row);
        data.addElement(obj);
        fireTableRowsUpdated(row,row);
    }


    /**
     * Adds a row to the end of the table using the default value
     *
     * @param DataElem data <CODE>DataElem</CODE> to be added to the table model.
     */
    public void addRow(DataElem data) {
        // Inserting at the current size appends the row after the last one.
        insertRowAt(data,dataVector.size());
    }


    /**
     * Returns a <CODE>boolean</CODE> value indicating whether the
     * specified <CODE>element</CODE> is found in the parameter
     * <CODE>column</CODE> of any row of the table model
     *
     * @param e The <CODE>element</CODE> to be searched for
     * @param column The column of the table model to be searched
     *
     * @return <CODE>true</CODE> if the <CODE>element</CODE> is found, <CODE>false</CODE> otherwise
     *
     */
    public boolean columnContains(Object e, int column) {
        // An empty model returns false.
        boolean result = false;

        int size = size();
        for (int i=0; i<size; i++) {
            Vector elementVector = (Vector)dataVector.elementAt(i);
            // equals is called on the stored cell, so a null cell throws NullPointerException.
            // Every row must also be longer than column.
            if (elementVector.elementAt(column).equals(e)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the value of the object at <CODE>(row, column)</CODE> 
     * in the table model
     *
     * @param int row - the row of the table model of the desired object's value
     * @param int column - the column of the table model of the desired object's value
     *
     * @return The object of <CODE>Object</CODE> stored at <CODE>(row, column)</CODE>.
     */
    public Object elementAt(int row, int column) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        return elementVector.elementAt(column);
    }


    /**
     * Returns the first element of the specified row of the table model
     *
     * @param int row - the row of the model to find the first object
     *
     * @return The first <CODE>Object</CODE> stored in the row
     */
    public Object firstElement(int row) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        // Vector.firstElement throws NoSuchElementException on an empty row, for example after
        // removeAllElements.
        return elementVector.firstElement();
    }


    /**
     * Return the class of the elements contained in the table model
     *
     * @return Class a <CODE>Class</CODE> instance of the elements in the table model
     *
     */
    public Class getColumnClass(int columnIndex)
    {
        // columnIndex is ignored: every column reports the same class. The result is cached in a
        // static field shared by all instances.
        if (dataElemClass != null)
            return dataElemClass;

        return dataElemClass = loadClass("com.symantec.itools.swing.DataElem");
    }


    /**
     * Return the number of columns in the table model
     * 
     * @return int number of columns in table model
     */
    public int getColumnCount() {
      return colCount;
    }


    /**
     * Return the headers of the table model as a list separated by commas
     */
    public String getColumnHeaders() {
        return getColumnHeaders(',');
    }


    /**
     * Return the headers of the table model a a list separated by a 
     * specified separation character
     */
    public String getColumnHeaders(char sepChar) {
        StringBuffer colHeaders = new StringBuffer();
        // Only the first colCount headers are joined, even when headerVector holds more.
        for (int j=0; j<colCount; j++) {
            colHeaders.append(headerVector.elementAt(j));
            colHeaders.append(sepChar);
        }
        // The trailing separator is dropped. For example, headers A and B give "A,B". With
        // colCount 0 the result is the empty string.
        if (colHeaders.length() > 0)
            colHeaders.setLength(colHeaders.length()-1);
        
        return colHeaders.toString();
    }


    /**
     * Return the header of the table model at the specified column
     *
     * @param column specifies the column to return the header from
     */
    public String getColumnName(int column) {
        return (String)headerVector.elementAt(column);
    }


    /**
     * Retrieve the value of object at <CODE>(row, column)</CODE>
     * from the table model
     * 
     * @param int row the row of the object to retrieve
     * @param int column the column of the object to retrieve
     * 
     * @return Object the object at (row, column)
     */
    public Object getElementAt(int row, int col) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        return elementVector.elementAt(col);
    }


    /**
     * Return the number of rows in the table model
     * 
     * @return int the number of rows in the table model
     */
    public int getRowCount() {
        return dataVector.size();
    }


    public Object getValueAt(int row, int column) {
            // Cells read through this method must hold a DataElem or null. Any other object stored
            // by setValueAt or setElementAt makes this cast throw ClassCastException.
            return (DataElem)((Vector)dataVector.elementAt(row)).elementAt(column);

    }


    /**
     * Return the index of the specified <CODE>element</CODE> at the 
     * parameter <CODE>row</CODE> of the table model
     *
     * @param  element The <CODE>element</CODE> whose index is to be found
     * @param row  The <CODE>row</CODE> of the model to be searched
     *
     * @return     The index of the specified <CODE>element</CODE> - <CODE>-1<?CODE> if the
     *             <CODE>element</CODE> is not found
     */
    public int indexOf(Object elem, int row) {
        Vector iv = (Vector)dataVector.elementAt(row);
        return iv.indexOf(elem);
    }


    /**
     * Return the index of the specified element searching forward
     * from index <CODE>column</CODE> of the parameter <CODE>row</CODE>
     * of the table model.
     *
     * @param elem The <CODE>element</CODE> to be searched for
     * @param row  The <CODE>row</CODE> of the model to be searched
     * @param column The <CODE>column</CODE> index to begin the search
     * 
     * @return The index of <CODE>elem</CODE> in the parameter <CODE>row</CODE>
     */
    public int indexOf(Object elem, int row, int column) {
        Vector iv = (Vector)dataVector.elementAt(row);
        // The search starts at column and runs forward. A negative column throws
        // IndexOutOfBoundsException.
        return iv.indexOf(elem, column);
    }


    /**
     * Inserts the specified object at the specified column of the specified row in the table model
     *
     * @param obj The object to insert into the table model
     * @param row The row of the table model to insert the new object
     * @param col The column of the table model to insert the new object
     *
     */
    public void insertElementAt(Object obj, int row, int col) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        // Later cells in the row shift one column right. col may equal the row size to append.
        elementVector.insertElementAt(obj, col);
        fireTableRowsUpdated(row,row);
    }


    /**
     * Insert a row into the table using the default value.
     *
     * @param data <CODE>DataElem</CODE> to insert as default value of </CODE>row</CODE>.
     * @param row The index of the row to insert the default value into.
     *
     */
    public void insertRowAt(DataElem data, int row) {
        // No event is sent from setItemAt here, so listeners get exactly one rowsInserted event
        // rather than a full data change as well.
        setItemAt(data,row,false);
        fireTableRowsInserted(row,row);
    }


    /**
     * If the table model is not editable no cell is editable, otherwise
     * defer determination of editability to the value of the <CODE>
     * editableVector</CODE> vector.
     *
     * @param rowIndex - the row to determine editability
     * @param columnIndex - the column to determine editability
     * @return <CODE>boolean</CODE> whether the cell is editable
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      // The model-wide flag takes precedence without clearing the per-cell flags, so
      // setEditable(true) brings the earlier cell settings back.
      if (!editable)
        return false;
      
      Vector row = (Vector)editableVector.elementAt(rowIndex);
      // The flags row must have an entry for columnIndex, or Vector throws
      // ArrayIndexOutOfBoundsException.
      return ((Boolean)row.elementAt(columnIndex)).booleanValue();
    }


    /**
     * Return a <CODE>boolean</CODE> value indicating whether the 
     * table model is editable.
     *
     * @return true if the table model is editable, false otherwise.
     */
    public boolean isEditable() {
        return editable;
    }


    /**
     * Return the last element of the specified row of the table model
     *
     * @return Object the last <CODE>Object</CODE> of the row
     */
    public Object lastElement(int row) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        // This throws NoSuchElementException on an empty row.
        return elementVector.lastElement();
    }


    /**
     * Return the index of the last occurrence of the specified object in the table model
     *
     * @param Object obj The object to return the last index of in the table model
     * @param int row The row to search for <CODE>obj</CODE> in
     *
     * @return int  The index of the last occurrence of the <CODE>Object</CODE> in the
     *              table model - <CODE>-1</CODE> if not found
     */
    public int lastIndexOf(Object elem, int row) {
        Vector iv = (Vector)dataVector.elementAt(row);
        return iv.lastIndexOf(elem);
    }

    /**
     * Returns the index of the last occurrence of the specified <CODE>elem</CODE>
     * in the specified row, searching backwards from <CODE>col</CODE>, or returns
     * -1 if the specified <CODE>Object</CODE> is not found.
     *
     * @param int row - the row in the table model to search
     * @param int col - column to search backwards from
     *
     * @return int - The index of the last occurrence of the specified <CODE>elem</CODE>
     *         in the row at or before <CODE>col</CODE>
     *         - <CODE>-1</CODE> if the object is not found.
     *
     * @exception IndexOutOfBoundsException - <CODE>col</CODE> is greater than or equal
     *            to the size of the row
     */
    public int lastIndexOf(Object elem, int row, int col) {
        Vector iv = (Vector)dataVector.elementAt(row);
        // The search runs backwards from col, which must be below the row size.
        return iv.lastIndexOf(elem, col);
    }


    /**
     * Removes all elements from the specified row and sets its size to zero.
     *
     * @param int row - The row to remove all elements from
     */
    public void removeAllElements(int row) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        // The row itself stays in the model with zero cells. Only its contents are cleared.
        elementVector.removeAllElements();
        fireTableRowsUpdated(row,row);
    }


    /**
     * Removes the first occurrence of the specified <CODE>Object</CODE> 
     * from the parameter <CODE>row</CODE>
     *
     * @param Object - the <CODE>Object</CODE> reference to be removed from the table model
     * @param int    - the row to remove the specified <CODE>Object</CODE> reference from
     *
     * @return true if the <CODE>Object</CODE> was removed else false
     */
    public boolean removeElement(Object obj, int row) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        boolean rv = elementVector.removeElement(obj);
        // An event is sent only when something was actually removed.
        if (rv)
            fireTableRowsUpdated(row,row);
        return rv;
    }


    /**
     * Deletes the given column of the parameter <CODE>row</CODE> of the table model
     * 
     * @param row - the row of the table model to remove the specified element from
     * @param col - the index of the element to be removed in the specified <CODE>row</CODE>
     *
     */
    public void removeElementAt(int row, int col) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        elementVector.removeElementAt(col);
        fireTableRowsUpdated(row,row);
    }


    /**
     * Remove the specified row of the table model
     *
     * @param int row - the index of the row to remove from the table model
     */
    public void removeRow(int row) {
        dataVector.removeElementAt(row);
        // The flags row is removed alongside the data row so the two vectors stay aligned for
        // later rows.
        editableVector.removeElementAt(row);
        fireTableRowsDeleted(row,row);
    }


    /**
     * Return a <CODE>boolean</CODE> value indicating whether the table
     * model contains the parameter <CODE>elem</CODE>.
     *
     * @param Object The <CODE>Object</CODE> to be searched for
     * @param int    The <CODE>row</CODE> of the table model to search the specified 
     *               <CODE>elem</CODE> for
     *
     * @return boolean true if <CODE>elem</CODE> is found in the row
     */
    public boolean rowContains(Object elem, int row) {
        Vector iv = (Vector)dataVector.elementAt(row);
        return iv.contains(elem);
    }


    /**
     * Set whether a cell in the table model is editable.
     *
     * @param rowIndex - row to set editability
     * @param columnIndex - column to set editability
     * @param f - The value to set as the editability value.
     */
    public void setCellEditable(int rowIndex, int columnIndex, boolean f) {
        Vector row = (Vector)editableVector.elementAt(rowIndex);
        // No event is sent, so a visible table picks up the change only on its next isCellEditable
        // call.
        row.setElementAt(new Boolean(f), columnIndex);
    }


    /**
     * Sets the headers of the Table model from the string containing
     * the headers separated by a comma
     */
    public void setColumnHeaders(String newHeaders) {
                setColumnHeaders(newHeaders,",");
    }	


    /**
     * Sets the headers of the Table model from the string containing
     * the headers separated by a specified separation character
     * @param sepChar character to separate the headers contained in newHeaders.
     */
    public void setColumnHeaders(String newHeaders, String sepChar) {
        headerVector = new Vector();
        // StringTokenizer treats every character of sepChar as a delimiter and skips empty tokens,
        // so "a,,b" yields two headers, not three.
        StringTokenizer headers = new StringTokenizer(newHeaders,sepChar);
        int newHeadersWidth = headers.countTokens();
        // Headers are padded with " " up to colCount, and extra tokens beyond colCount are kept
        // too. For example, colCount 3 and "Name,Age" give Name, Age and " ".
        for (int j=0; j<Math.max(newHeadersWidth, colCount); j++) {
            if (headers.hasMoreTokens()) {
                headerVector.addElement(headers.nextToken());
            } else {
                headerVector.addElement(" ");
            }
        }
        // The structure event is sent before the data event, so listeners rebuild their columns
        // before re-reading the cells.
        fireTableStructureChanged();
        fireTableDataChanged();
    }


    /**
     * Sets the editability of the table model.
     *
     * If the table model is editable, the editability of each cell is
     * determined by the <CODE>editableVector</CODE> Vector.
     *
     * Setting the editability of the table model to be <CODE>false</CODE>
     * makes all cells uneditable without changing the individual cell
     * editabilities.
     *
     * To set editability of individual cells use the setCellEditable() method.
     *
     * @param isEditable if the table model is to be editable
     * @see	#isEditable
     * @see	#setCellEditable
     */
    public void setEditable(boolean isEditable)
    {
          editable = isEditable;
    }


    /**
     * Set the <CODE>Object</CODE> at the specified row and column of the table model
     *
     * @param Object obj <CODE>Object</CODE> to modify in the table model
     * @param int row <CODE>row</CODE> of the specified <CODE>Object</CODE>
     * @param int col <CODE>column</CODE> of the specified <CODE>Object</CODE>
     *
     */
    public void setElementAt(Object obj, int row, int col) {
        Vector elementVector = (Vector)dataVector.elementAt(row);
        elementVector.setElementAt(obj, col);
        fireTableRowsUpdated(row,row);
    }


    /**
     * Inserts a new <CODE>Vector</CODE> at the specified row with default values
     *
     * This method also do record keeping required to display the row in the table model.
     *
     * @param item <CODE>DataElem</CODE> to insert as default value for <CODE>row</CODE>
     * @param row - row at which the <CODE>DataElem</CODE> will be inserted
     * @param notifyOfChange - whether listeners are notified that the data changed
     * @exception ArrayIndexOutOfBoundsException if <CODE>row</CODE>
     *            is greater than the number of rows
     */
    public void setItemAt(DataElem item, int row, boolean notifyOfChange)
    {
          
          // dataVector and editableVector must stay parallel, one entry per row at the same index.
          // Every insert or removal has to touch both, or isCellEditable reads the flags of
          // another row.
          dataVector. insertElementAt(new Vector(),                 row);
          editableVector.insertElementAt(new Vector(),  row);
    
          // XXX: get rid of magic number -- should track col count properly
          colCount = 1;                           

          Vector elementVector = (Vector)dataVector.elementAt(row);
          elementVector.addElement(item);
    
          Vector editVector = (Vector)editableVector.elementAt(row);
          // A new cell starts editable. It is still reported as not editable while the model-wide
          // editable flag is false.
          editVector.addElement(Boolean.TRUE);
          
          // One placeholder header is appended per inserted row. headerVector therefore grows with
          // the row count, independent of colCount.
          headerVector.addElement(" ");
          if (notifyOfChange)
            fireTableDataChanged();
    }


    /**
     * Set the value of the specified cell in the table model
     *
     * @param Object aValue <CODE>Object</CODE> to set (row, column) to
     * @param int row <CODE>row</CODE> of the cell to set
     * @param int column <CODE>column</CODE> of the cell to set
     */
    public void setValueAt(Object aValue, int row, int column) {
        Vector iv = (Vector)dataVector.elementAt(row);
        // Setting a value also marks the cell editable. Both the data row and the flags row must
        // already have that column.
        iv.setElementAt(aValue, column);
        
        Vector evec = (Vector)editableVector.elementAt(row);
        evec.setElementAt(Boolean.TRUE , column);

        fireTableCellUpdated(row,column);
    }

    /**
     * Return the number of rows in the table model
     *
     * @return int the number of rows in the table model
     */
    public int size() {
    	// This returns the same value as getRowCount.
    	return dataVector.size();
    }


    /**
     * Loads the specified <CODE> className </CODE> from the <CODE>
     * VM</CODE> if needed by method.
     *
     * @return Class that was specified to be loaded
     */
    static Class loadClass(String className)
    {
        try {
          return Class.forName(className);
        } catch (ClassNotFoundException e) {
          // The checked ClassNotFoundException is rethrown as an Error so callers such as
          // getColumnClass need no throws clause.
          throw new NoClassDefFoundError(e.getMessage());
        }
    }


    static Class dataElemClass;

}
