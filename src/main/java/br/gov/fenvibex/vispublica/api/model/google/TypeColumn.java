package br.gov.fenvibex.vispublica.api.model.google;

/**
 * Tipos de coluna de um DataTable do Google.
 */
public enum TypeColumn {

    STRING, NUMBER, BOOLEAN, DATE, DATETIME, TIMEOFDAY
}
