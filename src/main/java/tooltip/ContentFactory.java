/*
 * Abstract hook that builds a tooltip content view inside a given parent and can react after the
 * tooltip layout's own layout pass.
 */
package tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContentFactory {

    public abstract View createView(Context context, TooltipBuilder builder, ViewGroup parent);

    public void onLayout() {
    }
}
