/*
 * A tree node with connection and relation strings, both null until set. It extends JitNode
 * without a type argument, so the children list is raw.
 */
package br.gov.fenvibex.vispublica.api.model.jit;

import java.util.ArrayList;
import java.util.List;

public class HyperTreeNode extends JitNode {

    private String connection;
    private String relation;

    public HyperTreeNode() {

        super();
        // Both constructors create a fresh empty list, so children can be added at once.
        this.childrens = new ArrayList<HyperTreeNode>();

    }


    public HyperTreeNode(String id, String nome) {

        super(id, nome);
        this.childrens = new ArrayList<HyperTreeNode>();

    }


    public String getConnection() {

        return connection;
    }


    public void setConnection(String connection) {

        this.connection = connection;
    }


    public String getRelation() {

        return relation;
    }


    public void setRelation(String relation) {

        this.relation = relation;
    }


    /**
     * The raw list is returned as List<HyperTreeNode> unchecked, yet addChildren accepts any
     * JitNode, so elements read back may not be HyperTreeNode.
     */
    @Override
    public List<HyperTreeNode> getChildrens() {

        return this.childrens;
    }


    @Override
    public void setChildrens(List childrens) {

        this.childrens = childrens;
    }

    @Override
    public void addChildren(JitNode node) {

        childrens.add(node);
    }

    @Override
    public void removeChildren(JitNode node) {

        childrens.remove(node);
    }
}
