/*
 * Declares setters for a rounded-rectangle or oval outline, optionally bound to a Rect, for
 * clearing it, and for an elevation shadow.
 */
package com.cyvano.aries.view.Window;

import android.graphics.Rect;

public interface IStyleSetter {

    void clearShapeStyle();

    void setRoundRectShape(Rect rect, float radius);

    void setRoundRectShape(float radius);

    void setOvalRectShape();

    void setOvalRectShape(Rect rect);

    void setElevationShadow(int alpha, float size);

    void setElevationShadow(float size);
}
