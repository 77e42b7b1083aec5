/*
 * Shows one period of the sales-target report, chosen by reportType such as "SalesWTD".
 * onCreateView reads the route id from settings and the KPI id for reportType. It then fetches
 * that route and KPI's target and two threshold values, today's order total and the stored
 * sales-target figure. It fills the text fields and two SpeedView gauges, whose colour bands come
 * from the thresholds, and prorates the target to today for the week, month, quarter or year using
 * the quarter and day-count helpers.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.SalesTargets;
import com.pellerex.objects.clsSalesReport;
import com.github.anastr.speedviewlib.SpeedView;
import com.github.anastr.speedviewlib.util.OnPrintTickLabel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReportSalesTargetFrg extends Fragment {

    private TextView txtStartDate;
    private TextView txtTodaySales;
    private TextView txtSales;
    private TextView txtTarget;
    private TextView txtYtd;
    private TextView txtYtdToday;
    private TextView txtSalesDate;
    private TextView txtTargetDate;
    private TextView txtBottomCurrentValue;
    private TextView txtTopCurrentValue;

    private SpeedView svTodaySales;
    private SpeedView svSalesVsTarget;

    private TextView tvHeader;
    private TextView tvStartDate;
    private TextView tvTodaySales;
    private TextView tvSales;
    private TextView tvTarget;
    private TextView tvYtd;
    private TextView tvYtdToday;
    private TextView tvSalesTarget;
    private TextView tvSalesDate;
    private TextView tvTargetDate;

    private SalesTargets salesTargetTable;

    View view;
    Context context;
    DatabaseHelper dbHelper;
    CommonFunction cm = new CommonFunction();

    /**
     * This is empty unless the one-argument constructor sets it or it is restored from saved
     * state. When it matches none of the five names, the period labels keep their layout text,
     * salesTargetToday stays 0 and the to-date target stays the full target.
     */
    String reportType = "";
    int routeId = 0;
    long kpiId = 0;
    double sales = 0;
    double target = 0;
    double value1 = 0;
    double value2 = 0;
    double salesTarget = 0;
    double salesTargetToday = 0;
    double targetDateValue = 0;
    /**
     * Prints whole numbers with grouping, e.g. 1234567.6 as 1,234,568.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");

    /**
     * The pager adapter uses this constructor to give each page its period, and
     * onSaveInstanceState saves the value so it survives recreation.
     */
    public ReportSalesTargetFrg(String reportType) {
        this.reportType = reportType;
    }

    /**
     * The system uses this no-argument constructor when it recreates the fragment; reportType is
     * then empty until onCreateView reads it back from the saved state.
     */
    public ReportSalesTargetFrg() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("reportType", reportType);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.report_sales_target_frg, container, false);
        // The constructor is not called again when the system recreates the fragment, so the
        // report type comes back from the saved state.
        if (savedInstanceState != null) {
            reportType = savedInstanceState.getString("reportType", reportType);
        }
        context = getActivity();

        dbHelper = new DatabaseHelper(context);
        // The route setting is parsed as an int, so a non-numeric value makes parseInt throw
        // NumberFormatException and the page is not built.
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        salesTargetTable = new SalesTargets(context);

        txtStartDate = (TextView) view.findViewById(R.id.txtStartDate);
        txtTodaySales = (TextView) view.findViewById(R.id.txtTodaySales);
        txtSales = (TextView) view.findViewById(R.id.txtSales);
        txtTarget = (TextView) view.findViewById(R.id.txtTarget);
        txtYtd = (TextView) view.findViewById(R.id.txtYtd);
        txtYtdToday = (TextView) view.findViewById(R.id.txtYtdToday);
        txtSalesDate = (TextView) view.findViewById(R.id.txtSalesDate);
        txtTargetDate = (TextView) view.findViewById(R.id.txtTargetDate);
        txtBottomCurrentValue = (TextView) view.findViewById(R.id.txtBottomCurrentValue);
        txtTopCurrentValue = (TextView) view.findViewById(R.id.txtTopCurrentValue);
        svTodaySales = (SpeedView) view.findViewById(R.id.svTodaySales);
        svSalesVsTarget = (SpeedView) view.findViewById(R.id.svSalesVsTarget);

        tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "Sales Target"));
        tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
        tvStartDate.setText(cm.GetTranslation(context, "Start Date"));
        tvTodaySales = (TextView) view.findViewById(R.id.tvTodaySales);
        tvTodaySales.setText(cm.GetTranslation(context, "Today Sales"));
        tvSales = (TextView) view.findViewById(R.id.tvSales);
        tvSales.setText(cm.GetTranslation(context, "Sales"));
        tvTarget = (TextView) view.findViewById(R.id.tvTarget);
        tvTarget.setText(cm.GetTranslation(context, "Target"));
        tvYtd = (TextView) view.findViewById(R.id.tvYtd);
        tvYtdToday = (TextView) view.findViewById(R.id.tvYtdToday);
        tvSalesTarget = (TextView) view.findViewById(R.id.tvSalesTarget);
        tvSalesTarget.setText(cm.GetTranslation(context, "Sales Vs Target to Date"));
        tvSalesDate = (TextView) view.findViewById(R.id.tvSalesDate);
        tvSalesDate.setText(cm.GetTranslation(context, "Sales to Date"));
        tvTargetDate = (TextView) view.findViewById(R.id.tvTargetDate);
        tvTargetDate.setText(cm.GetTranslation(context, "Target to Date"));

        if (reportType.equals("SalesDTD")) {
            tvYtdToday.setText(cm.GetTranslation(context, "DTD + Today"));
            tvYtd.setText(cm.GetTranslation(context, "DTD"));
        }
        else if (reportType.equals("SalesWTD"))
        {
            tvYtdToday.setText(cm.GetTranslation(context, "WTD + Today"));
            tvYtd.setText(cm.GetTranslation(context, "WTD"));
        }
        else if (reportType.equals("SalesYTD"))
        {
            tvYtdToday.setText(cm.GetTranslation(context, "YTD + Today"));
            tvYtd.setText(cm.GetTranslation(context, "YTD"));
        }
        else if (reportType.equals("SalesMTD"))
        {
            tvYtdToday.setText(cm.GetTranslation(context, "MTD + Today"));
            tvYtd.setText(cm.GetTranslation(context, "MTD"));
        }
        else if (reportType.equals("SalesQTD"))
        {
            tvYtdToday.setText(cm.GetTranslation(context, "QTD + Today"));
            tvYtd.setText(cm.GetTranslation(context, "QTD"));
        }

        // get current date time with Calendar()
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
        // Orders are looked up by date in this yyyy-MM-dd form, while df1 only formats the date
        // shown to the user.
        SimpleDateFormat dbDf = new SimpleDateFormat("yyyy-MM-dd");

        txtStartDate.setText(df1.format(c.getTime()));

        kpiId = dbHelper.kpis_getIdByName(reportType);
        clsSalesReport ob = dbHelper.target_getValuesByRouteIdAndKpiId(routeId, kpiId);
        // sales is the order total for today's date on this route whatever the period, so every
        // tab shows the same sales figure.
        sales = dbHelper.orders_getTotalAmountByDate(dbDf.format(c.getTime()),routeId);

        target = ob.Target;

        salesTarget = salesTargetTable.getSalesTargetsByKpiIdAndRouteId(kpiId, routeId);
        targetDateValue = ob.Target;

        // For the day tab the "plus today" value is today's sales alone; every other period adds
        // today's sales to the stored figure, e.g. 40000 stored and 1500 today gives 41500.
        if (reportType.equals("SalesDTD")) {
            salesTargetToday = sales;
        }
        else if (reportType.equals("SalesWTD"))
        {
            salesTargetToday = sales + salesTarget;
        }
        else if (reportType.equals("SalesYTD"))
        {
            salesTargetToday = sales + salesTarget;
        }
        else if (reportType.equals("SalesMTD"))
        {
            salesTargetToday = sales + salesTarget;
        }
        else if (reportType.equals("SalesQTD"))
        {
            salesTargetToday = sales + salesTarget;
        }

        value1 = ob.Value1;
        value2 = ob.Value2;

        String temp=Utilities.converterIntoCurrencyFormat(sales);
        // Setting the amount in Today Sales TextField
        txtTodaySales.setText(String.valueOf(temp));
        txtSales.setText(formatter.format(sales));
        txtTarget.setText(formatter.format(target));
        txtYtd.setText(formatter.format(salesTarget));
        txtYtdToday.setText(formatter.format(salesTargetToday));

        // Colour bands are the two thresholds as whole percents of the target, e.g. value1 2500 of
        // target 10000 gives 25. A zero target has no bands: both are 0.
        int lowPercent = target != 0.0 ? (int) ((value1 / target) * 100) : 0;
        int midPercent = target != 0.0 ? (int) ((value2 / target) * 100) : 0;

        svTodaySales.setLowSpeedPercent(lowPercent);
        svTodaySales.setMediumSpeedPercent(midPercent);
        // The maximum is set only for a nonzero target, so a zero target leaves the gauge at its
        // existing maximum; the cast to long drops any fraction.
        if (target != 0.0) {
            svTodaySales.setMaxSpeed((long) target);
        }

        txtTopCurrentValue.setText(Utilities.converterIntoCurrencyFormat(salesTarget));
        // This gauge's needle shows the stored sales-target figure against the whole target, while
        // the lower gauge shows today's sales against the prorated target.
        svTodaySales.speedTo((float) salesTarget);
        svTodaySales.setUnit("");
        svTodaySales.setTickNumber(6);

        svTodaySales.setOnPrintTickLabel(new OnPrintTickLabel() {
            @Override
            public CharSequence getTickLabel(int tickPosition, float tick) {
                String strTick = Utilities.converterIntoCurrencyFormat(tick);
                // The last three characters of the currency string are dropped before display, so
                // the formatted tick must have at least three characters or substring throws.
                strTick = strTick.substring(0, strTick.length() - 3);
                SpannableString s = new SpannableString(strTick);
                return s;
            }
        });

        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1, so after this step Monday is 1, Saturday is 6 and Sunday is
        // 0.
        dayOfWeek = dayOfWeek - 1;
        int dayOfYear = c.get(Calendar.DAY_OF_YEAR);
        int dateOfMonth = c.get(Calendar.DATE);
        int totalDateofMonth = c.getActualMaximum(Calendar.DATE);
        Date date = new Date();
        Date FirstDate = getFirstDayOfQuarter(date);
        Date LastDate = getLastDayOfQuarter(date);
        // Both quarter counts include the start day, e.g. on 15 February the elapsed count is 46
        // and a 90-day quarter gives a total of 90.
        long quaterNowDays = getDifferenceNowDays(date, FirstDate);
        long quaterTotalDays = getDifferenceDays( LastDate,FirstDate);

        // Share of the target due by today for the selected period
        if (reportType.equals("SalesDTD"))
        {
            targetDateValue = ob.Target;
        }
        else if (reportType.equals("SalesWTD"))
        {
            // Assumes a six-day week: Wednesday gives dayOfWeek 3, so a 6000 target prorates to
            // 1000 × 3 = 3000; Saturday reaches the full target and Sunday gives 0.
            targetDateValue = (ob.Target / 6) * dayOfWeek;
        }
        else if (reportType.equals("SalesYTD"))
        {
            // Uses a 365-day year: day 73 with a 36500 target gives 100 × 73 = 7300, and day 366
            // of a leap year slightly exceeds the full target.
            targetDateValue = (ob.Target / 365) * dayOfYear;
        }
        else if (reportType.equals("SalesMTD"))
        {
            // Uses the current month's real length, e.g. the 10th of a 30-day month with target
            // 3000 gives 100 × 10 = 1000.
            targetDateValue = (ob.Target / totalDateofMonth) * dateOfMonth;
        }
        else if (reportType.equals("SalesQTD"))
        {
            // With the 15 February counts above, a 9000 target gives 100 × 46 = 4600.
            targetDateValue = (ob.Target / quaterTotalDays) * quaterNowDays;
        }

        double targetDateRounded = Math.round(targetDateValue);
        txtSalesDate.setText(formatter.format(sales));
        txtTargetDate.setText(formatter.format(targetDateRounded));

        svSalesVsTarget.setLowSpeedPercent(lowPercent);
        svSalesVsTarget.setMediumSpeedPercent(midPercent);

        // As with the upper gauge, a zero prorated target, such as Sunday on the week tab, leaves
        // the maximum unchanged.
        if (targetDateValue != 0.0) {
            svSalesVsTarget.setMaxSpeed((float)targetDateValue);
        }

        svSalesVsTarget.setSpeedAt(((float)sales));
        svSalesVsTarget.setUnit("");
        svSalesVsTarget.setTickNumber(6);

        txtBottomCurrentValue.setText(Utilities.converterIntoCurrencyFormat(sales));

        svSalesVsTarget.setOnPrintTickLabel(new OnPrintTickLabel() {
            @Override
            public CharSequence getTickLabel(int tickPosition, float tick) {
                String strTick = Utilities.converterIntoCurrencyFormat(tick);
                strTick = strTick.substring(0, strTick.length() - 3);
                SpannableString s = new SpannableString(strTick);
                return s;
            }
        });

        return view;
    }

    /**
     * Moves the month back to the quarter's first month by integer division, e.g. May (month 4)
     * gives 4 / 3 × 3 = 3, April, and then sets day 1; the time of day is kept from the input.
     */
    private static Date getFirstDayOfQuarter(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3);
        cal.set(Calendar.DATE, 1);
        return cal.getTime();
    }

    /**
     * Moves the month to the quarter's first month plus 2, then sets the day to the maximum
     * Calendar reports for the resulting date; the time of day is kept from the input.
     */
    private static Date getLastDayOfQuarter(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3 + 2);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        return cal.getTime();
    }

    /**
     * Counts days from FirstDate to LastDate inclusive: the millisecond difference is divided by
     * 86,400,000 using integer division and then 1 is added, so equal dates give 1.
     */
    public int getDifferenceDays(Date LastDate, Date FirstDate) {
        long diff = LastDate.getTime() - FirstDate.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000) + 1;
        return (int) diffDays;
    }

    /**
     * Uses the same inclusive count as getDifferenceDays, from FirstDate up to date. Because the
     * quarter start keeps the current time of day, the difference is a whole number of days apart
     * from clock shifts.
     */
    public int getDifferenceNowDays(Date date, Date FirstDate) {
        long diff = date.getTime() - FirstDate.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000) + 1;
        return (int) diffDays;
    }

}
