/*
 * Moves a stack of three intro card images in response to horizontal swipes. A leftward move
 * slides the current step's card off to the left and advances the step. A rightward move steps
 * back and returns that step's card to its start offset. welcomeStep stays within 0 to
 * MAX_INTRO_STEPS, and animating blocks new swipes until the running animation ends. The image
 * fields and start offsets are filled by IntroCardsView_, which also feeds touch events into
 * introLayoutTouch.
 */
package com.dradatix.tidy.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class IntroCardsView extends RelativeLayout {

    private static final String TAG = IntroCardsView.class.getName();

    /**
     * Minimum horizontal distance, in pixels, between the oldest batched sample and the current
     * point of a single move event.
     */
    private static final float SWIPE_THRESHOLD = 40;
    private static final int MAX_INTRO_STEPS = 2;

    /**
     * Front card index: 0 is the first card. After two left swipes it is 2, and further left
     * swipes do nothing.
     */
    int welcomeStep = 0;

    ImageView imageWelcome3;
    ImageView imageWelcome2;
    ImageView imageWelcome1;
    float welcome3StartX;
    float welcome2StartX;
    float welcome1StartX;

    /**
     * Set in animateCard and cleared by listenerAdapter when the animation ends; while true, touch
     * input is ignored.
     */
    boolean animating = false;

    private enum SwipeDirection {
        LEFT, RIGHT
    }

    AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }
    };

    public IntroCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void introLayoutTouch(View view, MotionEvent event) {
        // Looks only at samples batched into this one ACTION_MOVE, comparing the first historical
        // X with the current X. Moves with no history are skipped.
        if (!animating && event.getAction() == MotionEvent.ACTION_MOVE && event.getHistorySize() > 0) {
            float lastX = event.getHistoricalX(0);
            float currX = event.getX();
            float diff = currX - lastX;
            if (Math.abs(diff) >= SWIPE_THRESHOLD) {
                // Example: at step 0 a left swipe slides the first card out and sets step 1. A
                // right swipe then lowers the step to 0 and brings the first card back.
                if (diff < 0) {
                    // The third card (step 2) is never slid away, because 2 + 1 exceeds
                    // MAX_INTRO_STEPS.
                    if (welcomeStep + 1 <= MAX_INTRO_STEPS) {
                        animateCard(welcomeStep, SwipeDirection.LEFT);
                        welcomeStep++;
                    }
                } else {
                    if (welcomeStep - 1 >= 0) {
                        // Decremented before animating, because the card to bring back is the one
                        // the previous left swipe slid out. Math.max never changes the result,
                        // given the check above.
                        welcomeStep = Math.max(0, welcomeStep - 1);
                        animateCard(welcomeStep, SwipeDirection.RIGHT);
                    }
                }
            }
        }
    }

    private ImageView getCardForStep(int step) {
        ImageView card = null;
        switch (step) {
            case 0:
                card = imageWelcome1;
                break;
            case 1:
                card = imageWelcome2;
                break;
            case 2:
                card = imageWelcome3;
                break;
        }
        return card;
    }

    private float getStartXForStep(int step) {
        float startX = 0;
        switch (step) {
            case 0:
                startX = welcome1StartX;
                break;
            case 1:
                startX = welcome2StartX;
                break;
            case 2:
                startX = welcome3StartX;
                break;
        }
        return startX;
    }

    private void animateCard(int step, SwipeDirection dir) {
        ImageView card = getCardForStep(step);
        animating = true;
        if (dir == SwipeDirection.LEFT) {
            // Moves the card one and a half widths left of its layout position; a 200 px wide card
            // goes to translationX -300.
            card.animate().translationX(-card.getWidth() * 1.5f).setListener(listenerAdapter).start();
        } else {
            // Returns the card to the start offset read from resources for that step, applied as a
            // translation.
            card.animate().translationX(getStartXForStep(step)).setListener(listenerAdapter).start();
        }
    }

}
