// Stand-in for InteractiveInfoWindow (com.appolica.interactiveinfowindow, not served here): the frame over the map
// that InfoWindowManager shows the info windows in.
package com.appolica.interactiveinfowindow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TouchInterceptFrameLayout extends FrameLayout {
    public TouchInterceptFrameLayout(Context context) {
        super(context);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
