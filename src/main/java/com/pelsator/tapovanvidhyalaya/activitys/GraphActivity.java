/*
 * Shows a grouped bar chart of eight groups, each with three bars labelled Max Marks, Obtained
 * Marks and Highest Mark, every bar a random value from 1 to 200. onCreate reads theme attributes
 * first, builds and groups the three data sets, then configures legend, axes, a label formatter
 * and a marker view before redrawing.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.pelsator.tapovanvidhyalaya.R;

import java.util.ArrayList;
import java.util.Random;

public class GraphActivity extends AppCompatActivity {
    private BarChart mChart;

    private int bar1Color;
    private int bar2Color;
    private int bar3Color;
    private int backgroundColor;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        initResources();

        mChart = findViewById(R.id.chart);
        // Only the left axis is shown; all three sets depend on it.
        mChart.getAxisRight().setEnabled(false);
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        ArrayList<BarEntry> entries3 = new ArrayList<>();
        final ArrayList<String> xLabels = new ArrayList<>();


        // Entries start at x = 0..7; groupBars below moves them to their grouped positions.
        for(int i=0;i<8;i++)
        {
            entries1.add(new BarEntry(i, randInt()));
            entries2.add(new BarEntry(i, randInt()));
            entries3.add(new BarEntry(i, randInt()));
            xLabels.add("entry "+i);
        }


        BarDataSet set1 = new BarDataSet(entries1, "Max Marks");
        set1.setColor(Color.RED);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);


        BarDataSet set2 = new BarDataSet(entries2, "Obtained Marks");
        set2.setColor(Color.GREEN);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setDrawValues(false);


        BarDataSet set3 = new BarDataSet(entries3, "Highest Mark");
        set3.setColor(Color.BLUE);
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setDrawValues(false);

        BarData data = new BarData(set1, set2,set3);
        data.setBarWidth(0.20f);

        // (barSpace + barWidth) * 3 + groupSpace = 1.00 -> interval per "group"
        float groupSpace = 0.25f;
        // With fromX 0, group i spans x from i to i+1; group 0 puts its bar centres at 0.25, 0.5
        // and 0.75 (0.125 half group space, plus 0.025 half bar space, plus 0.1 half bar width
        // before the first).
        data.groupBars(0, groupSpace, 0.05f);

        mChart.setData(data);

        mChart.getDescription().setEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
        // These grid settings are replaced by the false values set on the same axes further down,
        // since the later calls win.
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getXAxis().setDrawGridLines(true);


        Legend l = mChart.getLegend();
        l.setEnabled(true);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(new LargeValueFormatter());
        // Matches the upper bound of randInt, so no bar rises past the top of the axis.
        leftAxis.setAxisMaximum(200f);



        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Centering puts each label in the middle of its one-unit group instead of at the group
        // start.
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12f);
        // After grouping, the largest x is the last group's third bar at 7.75, so the axis ends at
        // 8.75.
        xAxis.setAxisMaximum(data.getXMax() + 1);


        xAxis.setLabelRotationAngle(-40);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
             @Override
             public String getFormattedValue(float value, AxisBase axis) {

                  // Centered labels pass fractional values such as 3.5, which cast to index 3 and
                  // give "entry 3"; values outside 0..7 get an empty label.
                  if (value >= 0 && value <= xLabels.size()-1) {
                       return xLabels.get((int) value);
                  } else {
                       return "";
                  }
             }
        });


        //set custom marker view
        YMarkerView mv = new YMarkerView(GraphActivity.this);
        // The marker is tied to the chart before being installed, so it can place itself within
        // the chart's bounds when a bar is highlighted.
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        mChart.invalidate();









    }

    private void initResources() {
        //resolve bar colors and background from the theme
        Resources.Theme theme = getTheme();
        TypedValue typedValue = new TypedValue();
        // The single TypedValue is overwritten by every resolve, so each field is read right after
        // its own call.
        theme.resolveAttribute(R.attr.color1, typedValue, true);
        bar1Color = typedValue.data;
        theme.resolveAttribute(R.attr.color2, typedValue, true);
        bar2Color = typedValue.data;
        theme.resolveAttribute(R.attr.color3, typedValue, true);
        bar3Color = typedValue.data;
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        backgroundColor = typedValue.data;
    }
    public static int randInt(){
        Random rand = new Random();
        // nextInt(200) yields 0..199, so the result ranges from 1 to 200.
        return rand.nextInt(200) + 1;
    }



}
