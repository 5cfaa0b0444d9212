// Stand-in for MPAndroidChart's LegendRenderer: collects one legend entry per data set and draws form and label of each in a row below the chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LegendRenderer extends Renderer {

    protected Legend mLegend;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    private void applyTextStyle() {
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
    }

    /** one entry per data set with a label, then the height the rows take */
    public void computeLegend(ChartData<?> data) {
        // Each data set gives one entry in its first colour. In MPAndroidChart, a data set with
        // several colours gives one entry per colour, such as one per stack label.
        List<LegendEntry> entries = new ArrayList<>();
        if (data != null) {
            for (IDataSet<?> set : data.getDataSets()) {
                if (set.getLabel() != null) {
                    entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, set.getColor()));
                }
            }
        }
        mLegend.setEntries(entries);
        mLegend.mNeededHeight = mLegend.isEnabled() && !entries.isEmpty()
                ? layoutRows(null, 0f) + mLegend.getYOffset() * 2
                : 0f;
    }

    private float entryWidth(LegendEntry entry) {
        float formSize = Utils.convertDpToPixel(Float.isNaN(entry.formSize) ? mLegend.getFormSize() : entry.formSize);
        return formSize + Utils.convertDpToPixel(mLegend.getFormToTextSpace())
                + Utils.calcTextWidth(mLegendLabelPaint, entry.label == null ? "" : entry.label);
    }

    /**
     * Lays the entries out in rows from left to right (wrapping if enabled) and draws them when a
     * canvas is given, from top; returns the rows' height.
     */
    private float layoutRows(Canvas c, float top) {
        applyTextStyle();
        float lineHeight = Math.max(Utils.calcTextHeight(mLegendLabelPaint, "ABC"), Utils.convertDpToPixel(mLegend.getFormSize()));
        float lineSpacing = Utils.convertDpToPixel(3f);
        float left = mLegend.getXOffset();
        float right = mViewPortHandler.getChartWidth() - mLegend.getXOffset();
        float x = left;
        float y = top + lineHeight / 2f;
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        int rows = 1;
        for (LegendEntry entry : mLegend.getEntries()) {
            float width = entryWidth(entry);
            if (mLegend.isWordWrapEnabled() && x > left && x + width > right) {
                x = left;
                y += lineHeight + lineSpacing;
                rows++;
            }
            if (c != null) {
                if (entry.form != Legend.LegendForm.NONE) {
                    drawForm(c, x, y, entry, mLegend);
                }
                float formSize = Utils.convertDpToPixel(Float.isNaN(entry.formSize) ? mLegend.getFormSize() : entry.formSize);
                if (entry.label != null) {
                    c.drawText(entry.label, x + formSize + Utils.convertDpToPixel(mLegend.getFormToTextSpace()),
                            y + Utils.calcTextHeight(mLegendLabelPaint, "ABC") / 2f, mLegendLabelPaint);
                }
            }
            x += width + space;
        }
        return rows * lineHeight + (rows - 1) * lineSpacing;
    }

    /** draws the legend at the bottom of the chart */
    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled() || mLegend.getEntries().isEmpty()) {
            return;
        }
        // The legend always sits at the bottom of the chart, laid out from the left.
        // MPAndroidChart places it by the legend's vertical and horizontal alignment and
        // orientation.
        float top = mViewPortHandler.getChartHeight() - mLegend.mNeededHeight + mLegend.getYOffset();
        layoutRows(c, top);
    }

    /** the form of an entry, its left edge at x and its middle at y */
    protected void drawForm(Canvas c, float x, float y, LegendEntry entry, Legend legend) {
        if (entry.formColor == ColorTemplate.COLOR_SKIP || entry.formColor == ColorTemplate.COLOR_NONE || entry.formColor == 0) {
            return;
        }
        Legend.LegendForm form = entry.form == Legend.LegendForm.DEFAULT ? legend.getForm() : entry.form;
        float formSize = Utils.convertDpToPixel(Float.isNaN(entry.formSize) ? legend.getFormSize() : entry.formSize);
        float half = formSize / 2f;
        mLegendFormPaint.setColor(entry.formColor);
        switch (form) {
            case NONE:
            case EMPTY:
                break;
            case CIRCLE:
                mLegendFormPaint.setStyle(Paint.Style.FILL);
                c.drawCircle(x + half, y, half, mLegendFormPaint);
                break;
            case LINE:
                mLegendFormPaint.setStyle(Paint.Style.STROKE);
                // The line form is a fixed 3 dp, solid line. MPAndroidChart uses the entry's or
                // the legend's form line width and its dash effect.
                mLegendFormPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
                c.drawLine(x, y, x + formSize, y, mLegendFormPaint);
                break;
            case DEFAULT:
            case SQUARE:
            default:
                mLegendFormPaint.setStyle(Paint.Style.FILL);
                c.drawRect(x, y - half, x + formSize, y + half, mLegendFormPaint);
                break;
        }
    }
}
