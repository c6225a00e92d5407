package br.gov.fenvibex.vispublica.api.maker;

import br.gov.fenvibex.vispublica.api.model.jit.JitNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlMetadados;

import java.util.List;

/**
 * Fornece a base para a geração do JSON das árvores do JIT (Treemap, Sunburst, Hypertree, RGraph):
 * o cabeçalho de JitStaticalMaker, a árvore a partir da raiz e o rodapé de cada técnica.
 */
public abstract class JitHierarchicalMaker {

    public String make(JitNode root, String id, VispublicaXmlMetadados metadado) {
        String js = JitStaticalMaker.makeHeader(id);
        js += makeNodeHeaderPai(root) + makeChildrens(root) + "]}";
        js += ";" + makeFooter(id, metadado);

        return js;
    }

    /**
     * Filhos do nó separados por vírgula, cada um fechado por "]}" depois dos seus próprios filhos.
     */
    private String makeChildrens(JitNode node) {
        String js = "";
        for (JitNode filho : (List<JitNode>) node.getChildrens()) {
            js += makeNodeHeader(filho) + makeChildrens(filho) + "]},";
        }
        if (js.endsWith(",")) {
            js = js.substring(0, js.length() - 1);
        }
        return js;
    }

    protected abstract String makeNodeHeader(JitNode node);

    protected abstract String makeNodeHeaderPai(JitNode node);

    protected abstract String makeFooter(String id, VispublicaXmlMetadados metadado);

}
