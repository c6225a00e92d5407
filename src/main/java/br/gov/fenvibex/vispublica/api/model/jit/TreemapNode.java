/*
 * Treemap node data: fill colour, description, link, label font settings and the area that the
 * treemap test shows written out as $area. The constructor creates an empty child list, so
 * addChildren works straight away.
 */
package br.gov.fenvibex.vispublica.api.model.jit;

import java.util.ArrayList;
import java.util.List;

/**
 * Nó utilizado pela estrutura JIT para gerar grafico treemap.
 * 
 */
public class TreemapNode extends JitNode<TreemapNode> {

    private String color;
    private String descricao;
    private String link;
    /**
     * The font settings are unparsed strings, so a size such as 12px stays text.
     */
    private String fontColor;
    private String fontFamily;
    private String fontSize;
    private String fontStyle;
    private String fontVariant;
    private String fontWeight;
    private String fontPadding;
    /**
     * A primitive double, so a node whose area was never set reports 0.0.
     */
    private double area;


    /**
     * This is the only constructor TreemapNode declares, because constructors are not inherited.
     * Every instance therefore starts with an empty, mutable ArrayList of children.
     */
    public TreemapNode() {

        childrens = new ArrayList<TreemapNode>();
    }


    public String getColor() {

        return color;
    }


    public void setColor(String color) {

        this.color = color;
    }


    public String getDescricao() {

        return descricao;
    }


    public void setDescricao(String descricao) {

        this.descricao = descricao;
    }


    public String getLink() {

        return link;
    }


    public void setLink(String link) {

        this.link = link;
    }


    public String getFontColor() {

        return fontColor;
    }


    public void setFontColor(String fontColor) {

        this.fontColor = fontColor;
    }


    public String getFontFamily() {

        return fontFamily;
    }


    public void setFontFamily(String fontFamily) {

        this.fontFamily = fontFamily;
    }


    public String getFontSize() {

        return fontSize;
    }


    public void setFontSize(String fontSize) {

        this.fontSize = fontSize;
    }


    public String getFontStyle() {

        return fontStyle;
    }


    public void setFontStyle(String fontStyle) {

        this.fontStyle = fontStyle;
    }


    public String getFontVariant() {

        return fontVariant;
    }


    public void setFontVariant(String fontVariant) {

        this.fontVariant = fontVariant;
    }


    public String getFontWeight() {

        return fontWeight;
    }


    public void setFontWeight(String fontWeight) {

        this.fontWeight = fontWeight;
    }


    public String getFontPadding() {

        return fontPadding;
    }


    public void setFontPadding(String fontPadding) {

        this.fontPadding = fontPadding;
    }


    public double getArea() {

        return area;
    }


    public void setArea(double area) {

        this.area = area;
    }


    @Override
    public void setChildrens(List<TreemapNode> childrens) {

        // Replaces the list by reference. Passing null makes later add and remove calls throw
        // NullPointerException.
        this.childrens = childrens;
    }


    @Override
    public List<TreemapNode> getChildrens() {

        // Returns the live list, so a caller that modifies it changes this node's children.
        return this.childrens;
    }


    @Override
    public void addChildren(TreemapNode node) {

        // Appends in call order, which is the order in which JitHierarchicalMaker.makeChildrens
        // writes the children out.
        childrens.add(node);
    }


    @Override
    public void removeChildren(TreemapNode node) {

        // Removes the first element equal to node. Neither this class nor JitNode overrides
        // equals, so that means the same instance, and a node that is not present is ignored.
        childrens.remove(node);
    }

}
