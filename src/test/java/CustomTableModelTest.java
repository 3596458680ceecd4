/*
 * Each test gets a fresh CustomTableModel whose listener logs every TableModelEvent in events, so
 * the assertions read the log after each call to check event types, row and column ranges, per-row
 * editable flags and column header parsing.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.symantec.itools.swing.DataElem;
import java.awt.Color;
import java.util.Vector;
import javax.swing.event.TableModelEvent;
import org.junit.jupiter.api.Test;

class CustomTableModelTest {

    CustomTableModel model = new CustomTableModel();
    Vector<TableModelEvent> events = new Vector<TableModelEvent>();

    CustomTableModelTest() {
	// JUnit builds a new instance for each test, so the model and the event log never carry over
	// between tests.
	model.addTableModelListener(events::addElement);
    }

    static DataElem elem(double data) {
	return new DataElem(data, "x", Color.black);
    }

    static void assertEvent(TableModelEvent event, int type, int row, int column) {
	assertEquals(type, event.getType());
	assertEquals(row, event.getFirstRow());
	assertEquals(row, event.getLastRow());
	assertEquals(column, event.getColumn());
    }

    @Test
    void insertSetAndRemoveSendTheirEvents() {
	model.addRow(elem(0));
	model.insertRowAt(elem(1), 0);
	// One event comes from addRow and one from insertRowAt; the insert at row 0 pushes elem(0)
	// down to row 1.
	assertEquals(2, events.size());
	assertEvent(events.elementAt(1), TableModelEvent.INSERT, 0, TableModelEvent.ALL_COLUMNS);
	assertEquals(1.0, ((DataElem) model.getValueAt(0, 0)).getData());

	events.clear();
	model.setEditable(true);
	model.setCellEditable(1, 0, false);
	// Row 1 was just marked not editable, yet the test expects it editable once setValueAt
	// replaces its element.
	model.setValueAt(elem(5), 1, 0);
	assertEquals(1, events.size());
	assertEvent(events.elementAt(0), TableModelEvent.UPDATE, 1, 0);
	assertTrue(model.isCellEditable(1, 0));

	events.clear();
	assertFalse(model.removeElement("absent", 0));
	assertTrue(events.isEmpty());
	// Removing an element that is present fires an UPDATE over all columns of row 0, not a DELETE.
	assertTrue(model.removeElement(model.getValueAt(0, 0), 0));
	assertEvent(events.elementAt(0), TableModelEvent.UPDATE, 0, TableModelEvent.ALL_COLUMNS);
    }

    @Test
    void editableFlagsFollowTheModelFlagAndTheRows() {
	model.addRow(elem(0));
	model.addRow(elem(1));
	model.setCellEditable(0, 0, false);
	// Row 1 has no false flag but still reads not editable, because the model-wide flag is off
	// until setEditable(true).
	assertFalse(model.isCellEditable(1, 0));
	model.setEditable(true);
	assertFalse(model.isCellEditable(0, 0));
	assertTrue(model.isCellEditable(1, 0));
	// The old row 1 moves to index 0 and keeps its editable flag, so flags move with their rows.
	model.removeRow(0);
	assertEquals(1, model.getRowCount());
	assertTrue(model.isCellEditable(0, 0));
    }

    @Test
    void columnHeadersArePaddedSkipEmptyTokensAndJoin() {
	model.colCount = 3;
	// With three columns and two names, the third header is padded to a single space.
	model.setColumnHeaders("Name,Age");
	assertEquals(" ", model.getColumnName(2));
	assertEquals("Name,Age, ", model.getColumnHeaders());
	model.colCount = 2;
	// The empty token between ";;" is skipped, giving a, b, c; getColumnName(2) still returns "c",
	// but getColumnHeaders joins only the first colCount names, so "a|b".
	model.setColumnHeaders("a;;b;c", ";");
	assertEquals("b", model.getColumnName(1));
	assertEquals("c", model.getColumnName(2));
	assertEquals("a|b", model.getColumnHeaders('|'));
    }
}
