/*
 * Checked exception of the VisPublica API carrying a message and, optionally, a copied stack
 * trace, so logs show where the wrapped failure first happened.
 */
package br.gov.fenvibex.vispublica.api.util;

/**
 * Exceção de tratamento da API do VisPublica
 */
public class VisPublicaException extends Exception {

    private String msg;

    public VisPublicaException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public VisPublicaException(String msg, StackTraceElement[] ste) {
        super(msg);
        this.msg = msg;
        this.setStackTrace(ste);
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
