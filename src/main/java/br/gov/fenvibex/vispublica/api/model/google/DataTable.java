/*
 * Holds a chart table as two independent lists, Column objects and rows as String arrays, plus
 * display options that start with fixed defaults. Nothing ties a row array's length to the column
 * count, so callers must keep them in step. Every list method delegates straight to an ArrayList
 * created empty by the constructor.
 */
package br.gov.fenvibex.vispublica.api.model.google;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataTable {

    private List<Column> columns;
    private List<String[]> rows;

    /**
     * Defaults apply until a setter replaces them: 665 by 405, a bubble icon, single colour and
     * size, and no time option.
     */
    private int width = 665;
    private int height = 405;
    private String iconType = "BUBBLE";
    private String colorOption = "_UNICOLOR";
    private String sizeOption = "_UNISIZE";
    private String time = "notime";
    /**
     * Axis options are kept as strings, both starting as "2".
     */
    private String xAxisOption = "2";
    private String yAxisOption = "2";


    public DataTable() {

        columns = new ArrayList<Column>();
        rows = new ArrayList<String[]>();
    }


    /**
     * ArrayList.add always returns true, so the result carries no information.
     */
    public boolean addColumn(Column col) {

        return columns.add(col);
    }


    /**
     * Index-based access and removal throw IndexOutOfBoundsException outside 0 to size minus 1;
     * removal shifts later columns down by one.
     */
    public Column removeColumn(int idx) {

        return columns.remove(idx);
    }


    public int sizeOfColumn() {

        return columns.size();
    }


    /**
     * The iterator is over the live list, so its remove() changes the table.
     */
    public Iterator<Column> iteratorColumns() {

        return columns.iterator();
    }


    public Column getColumn(int idx) {

        return columns.get(idx);
    }


    /**
     * Stores the array reference itself, so later writes to that array show up in the table.
     */
    public boolean addRow(String[] row) {

        return rows.add(row);
    }


    public String[] removeRow(int idx) {

        return rows.remove(idx);
    }


    public int sizeOfRows() {

        return rows.size();
    }


    public Iterator<String[]> iteratorRows() {

        return rows.iterator();
    }


    public int getHeight() {

        return height;
    }


    public void setHeight(int height) {

        this.height = height;
    }


    public String getIconType() {

        return iconType;
    }


    public void setIconType(String iconType) {

        this.iconType = iconType;
    }


    public String getColorOption() {

        return colorOption;
    }


    public void setColorOption(String colorOption) {

        this.colorOption = colorOption;
    }


    public String getSizeOption() {

        return sizeOption;
    }


    public void setSizeOption(String sizeOption) {

        this.sizeOption = sizeOption;
    }


    public int getWidth() {

        return width;
    }


    public void setWidth(int width) {

        this.width = width;
    }


    public String getTime() {

        return time;
    }


    public void setTime(String time) {

        this.time = time;
    }


    public String getxAxisOption() {

        return xAxisOption;
    }


    public void setxAxisOption(String xAxisOption) {

        this.xAxisOption = xAxisOption;
    }


    public String getyAxisOption() {

        return yAxisOption;
    }


    public void setyAxisOption(String yAxisOption) {

        this.yAxisOption = yAxisOption;
    }
}
