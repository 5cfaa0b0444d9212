package app.ui.callback;

/**
 * The callback that data binding generates for a Kotlin () -> Unit listener expression: invoking
 * it hands the call to the binding together with the source id the binding gave it.
 */
public final class ChartClickHandler implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final Listener mListener;
    final int mSourceId;
    public ChartClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public kotlin.Unit invoke() {
        return mListener.onChartTabSelected(mSourceId );
    }
    public interface Listener {
        kotlin.Unit onChartTabSelected(int sourceId );
    }
}
