/*
 * Stand-in for the outside chart library: draws the DataElem in column 0 of each row of its
 * table model as a bar (style 1) or a pie slice (style 3), with a title and an optional legend.
 */
package com.symantec.itools.swing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class JChart extends JComponent implements TableModelListener {

    TableModel model;
    String title = "";
    boolean showLegend;
    int style = 1;

    public void setModel(TableModel model) {
	if (this.model != null)
	    this.model.removeTableModelListener(this);
	this.model = model;
	model.addTableModelListener(this);
	repaint();
    }

    public void setTitle(String title) {
	this.title = title;
	repaint();
    }

    public void setShowLegend(boolean showLegend) {
	this.showLegend = showLegend;
	repaint();
    }

    public void setStyle(int style) {
	this.style = style;
	repaint();
    }

    public void tableChanged(TableModelEvent event) {
	repaint();
    }

    protected void paintComponent(Graphics g) {
	FontMetrics fm = g.getFontMetrics();
	int line = fm.getHeight();
	g.setColor(Color.black);
	g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, fm.getAscent());
	if (model == null)
	    return;
	int rows = model.getRowCount();
	int legendWidth = showLegend ? 80 : 0;
	int x = 4, y = line + 4;
	int width = getWidth() - legendWidth - 8, height = getHeight() - y - 4;
	double max = 0, total = 0;
	for (int i = 0; i < rows; i++) {
	    double value = ((DataElem) model.getValueAt(i, 0)).getData();
	    max = Math.max(max, value);
	    total += value;
	}
	int angle = 90;
	for (int i = 0; i < rows; i++) {
	    DataElem elem = (DataElem) model.getValueAt(i, 0);
	    g.setColor(elem.getColor());
	    if (style == 3) {
		if (total > 0) {
		    int size = Math.min(width, height);
		    int arc = (int) Math.round(elem.getData() * 360 / total);
		    g.fillArc(x + (width - size) / 2, y, size, size, angle, arc);
		    angle += arc;
		}
	    } else {
		int slot = width / rows;
		int bar = Math.max(1, max > 0 ? (int) (elem.getData() * height / max) : 0);
		g.fillRect(x + i * slot + slot / 6, y + height - bar, slot * 2 / 3, bar);
	    }
	    if (showLegend) {
		int ly = y + i * (line + 4);
		g.fillRect(getWidth() - legendWidth, ly, 10, 10);
		g.setColor(Color.black);
		g.drawString(elem.getLabel(), getWidth() - legendWidth + 14, ly + 10);
	    }
	}
    }
}
