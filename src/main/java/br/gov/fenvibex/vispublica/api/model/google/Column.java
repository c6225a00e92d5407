/*
 * Holds a column's type and label. The no-argument constructor leaves both null until the setters
 * run, while the two-argument constructor sets them together.
 */
package br.gov.fenvibex.vispublica.api.model.google;

public class Column {

    private TypeColumn typeColumn;
    private String label;


    public Column() {

    }


    public Column(TypeColumn typeColumn, String label) {

        this.typeColumn = typeColumn;
        this.label = label;
    }


    public TypeColumn getTypeColumn() {

        return typeColumn;
    }


    public void setTypeColumn(TypeColumn typeColumn) {

        this.typeColumn = typeColumn;
    }


    public String getLabel() {

        return label;
    }


    public void setLabel(String label) {

        this.label = label;
    }
}
