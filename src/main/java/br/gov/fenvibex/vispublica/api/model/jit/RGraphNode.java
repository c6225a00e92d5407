/*
 * A tree node typed on itself that adds one relation string. Every constructor installs a fresh
 * empty children list, so children can be added straight away.
 */
package br.gov.fenvibex.vispublica.api.model.jit;

import java.util.ArrayList;
import java.util.List;

public class RGraphNode extends JitNode<RGraphNode> {

    private String relation;

    public RGraphNode() {

        super();
        this.childrens = new ArrayList<RGraphNode>();
    }

    public RGraphNode(String id, String name) {

        super(id, name);
        this.childrens = new ArrayList<RGraphNode>();
    }

    /**
     * Calls the empty super constructor and then setId and setName, instead of super(id, name), so
     * that relation can be set in the same call.
     */
    public RGraphNode(String id, String name, String relation) {

        super();
        setId(id);
        setName(name);
        this.relation = relation;
        this.childrens = new ArrayList<RGraphNode>();
    }

    public String getRelation() {

        return relation;
    }

    public void setRelation(String relation) {

        this.relation = relation;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    @Override
    public void setChildrens(List<RGraphNode> childrens) {

        this.childrens = childrens;

    }

    @Override
    public List<RGraphNode> getChildrens() {

        return this.childrens;
    }

    @Override
    public void addChildren(RGraphNode node) {

        childrens.add(node);
    }

    /**
     * Removes the first element equal to node; if there is none, the list is left unchanged.
     */
    @Override
    public void removeChildren(RGraphNode node) {

        childrens.remove(node);

    }

}
