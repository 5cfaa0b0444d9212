/*
 * Holds direct references to the views of a contact edit form, including two nested
 * TextInputFormBinding includes. It also holds the ContactEditViewModel that a concrete subclass
 * binds. The class does no binding itself: a subclass finds the views, passes them to the
 * constructor and fills viewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.contact.edit.ContactEditViewModel;

public abstract class CompanyFormBinding extends ViewDataBinding {
    /**
     * Protected so that the binding subclass can set and read it. It stays null until that
     * subclass sets it.
     */
    protected ContactEditViewModel viewModel;
    public final TextInputFormBinding headerInclude;
    public final TextInputFormBinding footerInclude;
    public final LinearLayout formContainer;
    public final TextView hintText;
    public final TextInputLayout emailLayout;
    public final EditText emailInput;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout nameLayout;
    public final TextInputLayout phoneLayout;
    public final TextView submitText;
    public final TextView contentLayout;
    public final TextView errorText;
    public final TextView helpText;
    public final Toolbar toolbar;
    public final CardView formCard;

    /**
     * Each argument is stored unchanged in the matching public final field, so callers get the
     * same view objects the subclass passed in. No argument is checked for null.
     */
    protected CompanyFormBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextInputFormBinding headerInclude,
        TextInputFormBinding footerInclude, LinearLayout formContainer, TextView hintText,
        TextInputLayout emailLayout, EditText emailInput, TextInputLayout passwordLayout,
        TextInputLayout nameLayout, TextInputLayout phoneLayout, TextView submitText,
        TextView contentLayout, TextView errorText, TextView helpText, Toolbar toolbar,
        CardView formCard) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.formContainer = formContainer;
        this.hintText = hintText;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.passwordLayout = passwordLayout;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.submitText = submitText;
        this.contentLayout = contentLayout;
        this.errorText = errorText;
        this.helpText = helpText;
        this.toolbar = toolbar;
        this.formCard = formCard;
    }
}
