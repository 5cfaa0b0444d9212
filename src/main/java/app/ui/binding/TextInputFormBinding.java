/*
 * Abstract binding base for a form of three edit texts, six text input layouts and a value text
 * view, all fixed at construction. Subclasses implement the sixteen abstract setters and hold
 * state in the protected fields. The six getters return the string fields directly, so each reads
 * null until its field is assigned.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextInputLayout fourthLayout;

  @NonNull
  public final TextInputLayout fifthLayout;

  @NonNull
  public final TextInputLayout sixthLayout;

  @NonNull
  public final TextView valueView;

  protected String mPlaceholderText;

  protected String mErrorText;

  protected String mHelperText;

  /**
   * A primitive int, so it starts at 0 rather than null.
   */
  protected int mInputType;

  protected Drawable mErrorIcon;

  protected String mNameText;

  protected Drawable mBackgroundIcon;

  protected Drawable mEndIcon;

  protected Drawable mStartIcon;

  protected Drawable mLeadingIcon;

  protected Drawable mTrailingIcon;

  /**
   * A boxed Boolean, so null is a third state next to true and false, and any unboxing must handle
   * it.
   */
  protected Boolean mEnabled;

  protected Boolean mEditable;

  protected String mLabelText;

  protected String mPrefixText;

  protected String mSuffixText;

  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText firstEditText, EditText secondEditText, EditText thirdEditText,
      TextInputLayout firstLayout, TextInputLayout secondLayout, TextInputLayout thirdLayout,
      TextInputLayout fourthLayout, TextInputLayout fifthLayout, TextInputLayout sixthLayout,
      TextView valueView) {
    // All ten views are stored once as final fields. Callers must pass them in this exact order,
    // because neighbouring parameters share a type and a swap would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.valueView = valueView;
  }

  public abstract void setBackgroundIcon(@Nullable Drawable backgroundIcon);

  public abstract void setStartIcon(@Nullable Drawable startIcon);

  /**
   * Takes a plain int, so unlike the other setters it cannot be given null.
   */
  public abstract void setIconTint(int iconTint);

  public abstract void setErrorText(@Nullable String errorText);

  public abstract void setErrorIcon(@Nullable Drawable errorIcon);

  public abstract void setLabelText(@Nullable String labelText);

  public abstract void setSuffixIcon(@Nullable Drawable suffixIcon);

  public abstract void setTrailingIcon(@Nullable Drawable trailingIcon);

  public abstract void setEditable(@Nullable Boolean editable);

  public abstract void setPlaceholderText(@Nullable String placeholderText);

  public abstract void setHelperText(@Nullable String helperText);

  public abstract void setEndIcon(@Nullable Drawable endIcon);

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setPrefixText(@Nullable String prefixText);

  public abstract void setSuffixText(@Nullable String suffixText);

  /**
   * Returns the field as stored, which is null until it is assigned.
   */
  @Nullable
  public String getPlaceholderText() {
    return mPlaceholderText;
  }

  @Nullable
  public String getErrorText() {
    return mErrorText;
  }

  @Nullable
  public String getHelperText() {
    return mHelperText;
  }

  @Nullable
  public String getLabelText() {
    return mLabelText;
  }

  @Nullable
  public String getPrefixText() {
    return mPrefixText;
  }

  @Nullable
  public String getSuffixText() {
    return mSuffixText;
  }
}
