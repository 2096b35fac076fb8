/*
 * Replacement for EasyFlipView: a frame whose first child is the front face and second child the
 * back face; flipTheView() shows the other face (no animation).
 */
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(View.GONE);
    }

    public void flipTheView() {
        View front = getChildAt(0), back = getChildAt(1);
        boolean frontShown = front.getVisibility() == View.VISIBLE;
        front.setVisibility(frontShown ? View.GONE : View.VISIBLE);
        back.setVisibility(frontShown ? View.VISIBLE : View.GONE);
    }
}
