/*
 * Generic base of the JIT tree nodes. T is the concrete node type, so each subclass keeps a typed
 * child list. This class stores only id, name and the parent id. Neither constructor creates the
 * childrens list, so a subclass must initialise it before the add and remove methods are used.
 */
package br.gov.fenvibex.vispublica.api.model.jit;

import java.util.List;

/**
 * Nó de uma árvore do JIT: identificador, nome, o identificador do pai e os filhos.
 */
public abstract class JitNode<T extends JitNode> {

    private String id;
    private String name;
    private String noPai;
    protected List<T> childrens;

    public JitNode() {

    }

    public JitNode(String id, String name) {

        this.id = id;
        this.name = name;
    }

    public String getId() {

        return id;
    }

    public void setId(String id) {

        this.id = id;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getNoPai() {

        return noPai;
    }

    public void setNoPai(String noPai) {

        this.noPai = noPai;
    }

    public abstract void setChildrens(List<T> childrens);

    public abstract List<T> getChildrens();

    public abstract void addChildren(T node);

    public abstract void removeChildren(T node);

}
