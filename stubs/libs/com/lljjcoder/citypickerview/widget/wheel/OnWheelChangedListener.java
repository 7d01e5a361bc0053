// Stand-in for the city picker's OnWheelChangedListener (not served by any registry): told when a wheel's current item changes.
package com.lljjcoder.citypickerview.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
