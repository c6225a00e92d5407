/*
 * Holds, for each node, a title, a description, a colour and an angular width, with typed children
 * of the same class. Each of the three constructors creates its own empty children list. The full
 * constructor sets every field at once, while the shorter ones leave the strings null and the
 * width at 0.0 until the setters run.
 */
package br.gov.fenvibex.vispublica.api.model.jit;

import java.util.ArrayList;
import java.util.List;

/**
 * Nó utilizado pela estrutura JIT para gerar grafico sunburst.
 * 
 */
public class SunburstNode extends JitNode<SunburstNode> {

    private String description;
    private String title;
    private String color;
    /**
     * Defaults to 0.0 unless given in the full constructor or set later.
     */
    private double angularWidth;


    public SunburstNode() {

        childrens = new ArrayList<SunburstNode>();
    }


    public SunburstNode(String id, String name) {

        super(id, name);
        childrens = new ArrayList<SunburstNode>();
    }


    /**
     * Uses the empty super constructor followed by setId and setName instead of super(id, name);
     * the other four values are stored unchecked, so a negative width or a null colour is kept as
     * given.
     */
    public SunburstNode(String id, String name, String title, String description, double angularWidth,
            String color) {

        super();
        setId(id);
        setName(name);
        this.title = title;
        this.description = description;
        this.angularWidth = angularWidth;
        this.color = color;
        this.childrens = new ArrayList<SunburstNode>();
    }


    public String getDescription() {

        return description;
    }


    public void setDescription(String description) {

        this.description = description;
    }


    public String getTitle() {

        return title;
    }


    public void setTitle(String title) {

        this.title = title;
    }


    public String getColor() {

        return color;
    }


    public void setColor(String color) {

        this.color = color;
    }


    public double getAngularWidth() {

        return angularWidth;
    }


    public void setAngularWidth(double angularWidth) {

        this.angularWidth = angularWidth;
    }


    /**
     * Replaces the list with the caller's own reference, so later changes by either side affect
     * both.
     */
    @Override
    public void setChildrens(List<SunburstNode> childrens) {

        this.childrens = childrens;

    }


    @Override
    public List<SunburstNode> getChildrens() {

        return this.childrens;
    }


    /**
     * Appends to the end of the list with no check for duplicates, so adding the same node twice
     * lists it twice.
     */
    @Override
    public void addChildren(SunburstNode node) {

        childrens.add(node);
    }


    /**
     * Drops only the first element equal to node, and does nothing if it is not present.
     */
    @Override
    public void removeChildren(SunburstNode node) {

        childrens.remove(node);

    }

}
