package trader.order.entry.scale;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import feature.company.fundamentals.types.ChartPeriod;
import feature.company.fundamentals.ui.PeriodButton;

import trader.common.chart.ChartView;

/**
 * A period button of the scale chart was pressed: the period becomes the selected one and the
 * chart reloads over it.
 */
class PeriodApplyAction extends AbstractAction {
    final ScaleChartPanel owner;

    PeriodApplyAction(ScaleChartPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if( !(e.getSource() instanceof PeriodButton) )
            return;
        ChartPeriod period = ((PeriodButton)e.getSource()).getPeriod();
        ScaleChartPanel.setPeriod(owner, period);
        ScaleChartPanel.selectPeriod(owner, period);
        ChartView chart = ScaleChartPanel.getChart(owner);
        if( chart != null ) {
            chart.setTimePeriod(period.getTimePeriod());
            chart.reload();
        }
    }
}
