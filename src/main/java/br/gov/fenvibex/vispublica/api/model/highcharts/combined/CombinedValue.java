package br.gov.fenvibex.vispublica.api.model.highcharts.combined;

import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalValue;

/**
 * Um ponto da série combinada: ano, montante e as fatias da pizza, como no gráfico temporal.
 */
public class CombinedValue extends TemporalValue {

}
