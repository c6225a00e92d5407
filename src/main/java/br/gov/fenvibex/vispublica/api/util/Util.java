package br.gov.fenvibex.vispublica.api.util;

public class Util {

    /**
     * Padrão de cores da biblioteca do VisPublica.
     * 
     * OBS: Cada linha é uma cor; as colunas 1 e 2 são tons progressivamente mais
     * claros da cor da coluna 0.
     *
     * @return Paleta padrão de cores
     */
    public static String[][] getPaletaPadraoCores() {
        //tons medios, tons claros e tons mais claros (pegar a partir do 0)
        String[][] cores = new String[9][3];

        // Rows 0 to 8 are the nine colour families, and the column picks the shade from 0 to 2.
        // Any other index throws ArrayIndexOutOfBoundsException. A new array is built on each
        // call, so callers may change it without affecting other callers.
        cores[0][0] = "#669933"; //Verde
        cores[1][0] = "#6DB101"; //Verde Claro (Limao)
        cores[2][0] = "#F4C300"; //Amarelo
        cores[3][0] = "#00A1FF"; //Azul Claro (Ciano)
        cores[4][0] = "#2A997B"; //Verde Água
        cores[5][0] = "#6e4db3"; //Roxo
        cores[6][0] = "#36648B"; //Azul Escuro
        cores[7][0] = "#cd5200"; //Laranja
        cores[8][0] = "#696969"; //Cinza Escuro

        cores[0][1] = "#94C761"; //Verde Claro
        cores[1][1] = "#91DD16"; //Verde Claro (Limao)
        cores[2][1] = "#F4D453"; //Amarelo Claro
        cores[3][1] = "#84D2FF"; //Azul Claro (Ciano)
        cores[4][1] = "#0BBC8D"; //Verde Água Claro
        cores[5][1] = "#9172ce"; //Roxo Claro
        cores[6][1] = "#6995bd"; //Azul Escuro Claro
        cores[7][1] = "#e66f20"; //Laranja Claro
        cores[8][1] = "#a5a5a5"; //Cinza Escuro Claro

        cores[0][2] = "#D6FFAE"; //Verde Claro
        cores[1][2] = "#BBFF4D"; //Verde Claro
        cores[2][2] = "#FFE88B"; //Amarelo Claro
        cores[3][2] = "#B6E4FF"; //Azul Claro (Ciano)
        cores[4][2] = "#43FFCD"; //Verde Água Claro
        cores[5][2] = "#c2aee2"; //Roxo Claro
        cores[6][2] = "#a6c5e1"; //Azul Escuro Claro
        cores[7][2] = "#f38e4b"; //Laranja Claro
        cores[8][2] = "#e0e0e0"; //Cinza Escuro Claro

        return cores;
    }
    
    /**
     * Texto seguro dentro de uma string JavaScript, entre aspas simples ou duplas, num script da
     * página HTML. null vira o texto null, como na concatenação.
     */
    public static String escapeJs(Object valor) {
        String texto = String.valueOf(valor);
        StringBuilder sb = new StringBuilder(texto.length());
        for (char c : texto.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                case 0x2028: sb.append("\\u2028"); break;
                case 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Texto seguro no HTML, como conteúdo de um elemento ou valor de um atributo entre aspas.
     */
    public static String escapeHtml(String texto) {
        if (texto == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(texto.length());
        for (char c : texto.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Nome de variável JavaScript feito do id do container: cada caractere que não é letra, número
     * ou _ vira _, de modo que "grafico-1" dá "grafico_1".
     */
    public static String nomeJs(String id) {
        return String.valueOf(id).replaceAll("\\W", "_");
    }

}
