// Stand-in for MPAndroidChart's CombinedChartRenderer: draws a combined chart through one renderer per kind of data (bars first, then lines).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {

    protected List<DataRenderer> mRenderers = new ArrayList<>(5);
    protected WeakReference<CombinedChart> mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = new WeakReference<>(chart);
        createRenderers();
    }

    /** a bar renderer when the chart has bar data, a line renderer when it has line data */
    public void createRenderers() {
        // The renderers here are always a bar renderer and then a line renderer. MPAndroidChart
        // follows the chart's draw order instead and also makes renderers for bubble, candle and
        // scatter data.
        mRenderers.clear();
        CombinedChart chart = mChart.get();
        if (chart == null) {
            return;
        }
        if (chart.getBarData() != null) {
            mRenderers.add(new BarChartRenderer(chart, mAnimator, mViewPortHandler));
        }
        if (chart.getLineData() != null) {
            mRenderers.add(new LineChartRenderer(chart, mAnimator, mViewPortHandler));
        }
    }

    /** the renderers are made once the data is there, unless they were given */
    @Override
    public void initBuffers() {
        if (mRenderers.isEmpty()) {
            createRenderers();
        }
        for (DataRenderer renderer : mRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawExtras(c);
        }
    }

    /** each renderer gets the highlights of its own data */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CombinedChart chart = mChart.get();
        if (chart == null || chart.getData() == null) {
            return;
        }
        CombinedData data = chart.getData();
        for (DataRenderer renderer : mRenderers) {
            ChartData<?> rendererData = null;
            if (renderer instanceof BarChartRenderer) {
                rendererData = ((BarChartRenderer) renderer).mChart.getBarData();
            } else if (renderer instanceof LineChartRenderer) {
                rendererData = ((LineChartRenderer) renderer).mChart.getLineData();
            }
            int dataIndex = rendererData == null ? -1 : data.getAllData().indexOf(rendererData);
            List<Highlight> own = new ArrayList<>();
            for (Highlight h : indices) {
                if (h.getDataIndex() == dataIndex) {
                    own.add(h);
                }
            }
            renderer.drawHighlighted(c, own.toArray(new Highlight[0]));
        }
    }
}
