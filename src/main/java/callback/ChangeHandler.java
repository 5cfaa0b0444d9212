package callback;

/**
 * The after-text-changed callback that data binding generates for a listener expression: it hands
 * each change to the binding together with the source id the binding gave it.
 */
public final class ChangeHandler implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
    final Callback mListener;
    final int mSourceId;
    public ChangeHandler(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void afterTextChanged(android.text.Editable callbackArg_0) {
        mListener.afterTextChanged(mSourceId , callbackArg_0);
    }
    public interface Callback {
        void afterTextChanged(int sourceId , android.text.Editable callbackArg_0);
    }
}
