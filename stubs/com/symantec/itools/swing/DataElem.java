/*
 * Stand-in for the outside chart library: one value of a chart, with the label and colour
 * that JChart draws it in.
 */
package com.symantec.itools.swing;

import java.awt.Color;

public class DataElem {

    double data;
    String label;
    Color color;

    public DataElem(double data, String label, Color color) {
	this.data = data;
	this.label = label;
	this.color = color;
    }

    public double getData() {
	return data;
    }

    public void setData(double data) {
	this.data = data;
    }

    public String getLabel() {
	return label;
    }

    public Color getColor() {
	return color;
    }
}
