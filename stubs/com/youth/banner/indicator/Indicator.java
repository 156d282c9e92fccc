// Stand-in for youth Banner's Indicator (io.github.youth5201314:banner, AAR, not served): the view a
// Banner shows over its pages and tells which page of how many is showing.
package com.youth.banner.indicator;

import android.view.View;

public interface Indicator {
    View getIndicatorView();

    void setIndicatorSpace(int space);

    void onPageChanged(int count, int currentPosition);
}
