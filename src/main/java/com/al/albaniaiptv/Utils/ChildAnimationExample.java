/*
 * Plugs into the slider's page-change callbacks. As a slide is about to enter, its
 * description_layout is hidden; once the slide has appeared, the layout fades from transparent to
 * opaque over 500 ms. The two leave callbacks do nothing, and a slide without that view is left as
 * it is.
 */
package com.al.albaniaiptv.Utils;

import android.view.View;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.R;

/**
 * Slider animation: the next slide's description is hidden while it moves in and fades in once the
 * slide shows.
 */
public class ChildAnimationExample implements BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        View description = next.findViewById(R.id.description_layout);
        if (description != null) {
            description.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCurrentItemDisappear(View view) {
    }

    @Override
    public void onNextItemAppear(View view) {
        View description = view.findViewById(R.id.description_layout);
        if (description != null) {
            // Alpha is reset before the view becomes visible, so the description never flashes at
            // full opacity before the fade starts.
            description.setAlpha(0f);
            description.setVisibility(View.VISIBLE);
            description.animate().alpha(1f).setDuration(500);
        }
    }
}
