// Stand-in for MagicIndicator's CommonNavigatorAdapter (buildins.commonnavigator.abs), written
// from this project's callers: gives the navigator its tab count, a title view per tab and the
// indicator (or null for none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
