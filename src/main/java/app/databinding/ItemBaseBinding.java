/*
 * Shared base for list-row bindings. It holds five final view references that a subclass passes
 * positionally, and it gives ViewDataBinding a count of 0, so no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public final ImageView favImage;
    public final LinearLayout linearFavPlay;
    public final TextView tvFavName;
    public final TextView tvPathNumber;
    public final TextView tvTimeFav;

    /**
     * Three TextView parameters sit in a row, so a swapped argument still compiles.
     */
    public ItemBaseBinding(Object _bindingComponent, View _root, ImageView favImage, LinearLayout linearFavPlay,
            TextView tvFavName, TextView tvPathNumber, TextView tvTimeFav) {
        super(_bindingComponent, _root, 0);
        this.favImage = favImage;
        this.linearFavPlay = linearFavPlay;
        this.tvFavName = tvFavName;
        this.tvPathNumber = tvPathNumber;
        this.tvTimeFav = tvTimeFav;
    }
}
