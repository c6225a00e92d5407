package br.gov.fenvibex.vispublica.api.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * VispublicaTable is a simple Table structure, used when need create simple
 * Table grid.
 */
public class VispublicaTable {

    // columns of the table.
    private ArrayList<String> columns;
    // items of the table.
    private HashMap<String, HashMap<String, String>> hashItem;


    public VispublicaTable(ArrayList<String> columns_) {

        columns = columns_;
        hashItem = new HashMap<String, HashMap<String, String>>();
    }


    /**
     * Add a new value to a row and a column.
     * 
     * @param row a row value of the row.
     * @param column a column value of the column.
     * @param value a value of the item in row/column.
     */
    public void addValue(String row, String column, String value) {

        if (hashItem.get(row) == null) {
            HashMap<String, String> hash = new HashMap<String, String>();
            hash.put(column, value);
            hashItem.put(row, hash);
        } else {
            hashItem.get(row).put(column, value);
        }
    }


    public ArrayList<String> getColumns() {

        return columns;
    }


    public HashMap<String, HashMap<String, String>> getHashItem() {

        return hashItem;
    }


    public void setHashItem(HashMap<String, HashMap<String, String>> hashItem) {

        this.hashItem = hashItem;
    }

}
