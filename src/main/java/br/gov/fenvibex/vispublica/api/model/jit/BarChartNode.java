/*
 * A tree node carrying a start year, an end year and an array of string values, with typed
 * children kept in the inherited childrens list.
 */
package br.gov.fenvibex.vispublica.api.model.jit;

import java.util.ArrayList;
import java.util.List;

public class BarChartNode extends JitNode<BarChartNode> {


    private int anoInicio;
    private int anoFinal;
    private String[] valores;

    public BarChartNode() {

        this.childrens = new ArrayList<BarChartNode>();
    }

    /**
     * Unlike the other two constructors, this one assigns no children list itself, while the child
     * methods below use childrens directly.
     */
    public BarChartNode(String[] valores, String id, String name) {

        super(id, name);
        this.valores = valores;
    }
    
    /**
     * The years are stored as given; nothing checks that anoInicio is not after anoFinal.
     */
    public BarChartNode(int anoInicio, int anoFinal) {
        
        this.anoInicio = anoInicio;
        this.anoFinal = anoFinal;
        this.childrens = new ArrayList<BarChartNode>();
    }

    public String[] getValores() {

        return valores;
    }

    public void setValores(String[] valores) {

        this.valores = valores;
    }

    public int getAnoFinal() {

        return anoFinal;
    }

    public void setAnoFinal(int anoFinal) {

        this.anoFinal = anoFinal;
    }

    public int getAnoInicio() {

        return anoInicio;
    }

    public void setAnoInicio(int anoInicio) {

        this.anoInicio = anoInicio;
    }

    /**
     * Stores the given list reference, so the caller and the node share it.
     */
    @Override
    public void setChildrens(List<BarChartNode> childrens) {

        this.childrens = childrens;

    }

    @Override
    public List<BarChartNode> getChildrens() {

        return childrens;
    }

    @Override
    public void addChildren(BarChartNode node) {

        childrens.add(node);
    }

    /**
     * List.remove(Object) drops only the first element equal to node and does nothing if it is
     * absent.
     */
    @Override
    public void removeChildren(BarChartNode node) {

        childrens.remove(node);

    }

}
