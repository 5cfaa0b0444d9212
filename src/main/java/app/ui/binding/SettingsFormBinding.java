/*
 * Abstract binding base for a settings form built from several linear layouts, two text inputs, a
 * toolbar and a card view, plus two nested bindings. The constructor only stores what a subclass
 * passes in, in parameter order, and the receipt form view model sits in a protected field for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import receipts.form.ReceiptFormViewModel;

public abstract class SettingsFormBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final LinearLayout contentLayout;
    public final EditText nameInput;
    public final LinearLayout emailLayout;
    /**
     * headerBinding and inputBinding are child bindings rather than views, so their own views and
     * variables are reached through them.
     */
    public final NetGrossBinding headerBinding;
    public final ViewModelHolderBinding inputBinding;
    public final LinearLayout buttonLayout;
    public final EditText messageInput;
    public final LinearLayout footerLayout;
    public final LinearLayout signatureLayout;
    public final LinearLayout bottomLayout;
    public final Toolbar toolbar;
    public final CardView cardView;
    protected ReceiptFormViewModel settingsViewModel;

    /**
     * Each of the thirteen arguments after the local field count is stored unchanged in its final
     * field, without any null check.
     */
    protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout headerlayout, LinearLayout contentlayout
            , EditText nameinput, LinearLayout emaillayout
            , NetGrossBinding headerBinding, ViewModelHolderBinding inputBinding
            , LinearLayout buttonlayout, EditText messageinput
            , LinearLayout footerlayout, LinearLayout signaturelayout
            , LinearLayout bottomlayout, Toolbar toolbar
            , CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerlayout;
        this.contentLayout = contentlayout;
        this.nameInput = nameinput;
        this.emailLayout = emaillayout;
        this.headerBinding = headerBinding;
        this.inputBinding = inputBinding;
        this.buttonLayout = buttonlayout;
        this.messageInput = messageinput;
        this.footerLayout = footerlayout;
        this.signatureLayout = signaturelayout;
        this.bottomLayout = bottomlayout;
        this.toolbar = toolbar;
        this.cardView = cardView;
    }

}
