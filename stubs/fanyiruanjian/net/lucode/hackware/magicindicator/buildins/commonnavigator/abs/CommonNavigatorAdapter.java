// Stands in for CommonNavigatorAdapter of MagicIndicator (net.lucode.hackware.magicindicator), which no
// registry serves: supplies the titles (and an optional indicator) of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** null: no indicator. An indicator that is a View is laid over the titles. */
    public abstract IPagerIndicator getIndicator(Context context);
}
