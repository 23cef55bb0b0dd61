/*
 * Slides views in or out with TranslateAnimation and reports when each slide ends. Offsets come
 * from the moving view's current width, so the view must already be laid out, and a zero width
 * gives no movement. The two hide/show methods build the same animation from a direction and a
 * visibility flag. Each keeps the end position with fill-after, clears the animation in its end
 * listener and returns the flipped flag for the caller to keep.
 */
package com.seltabex.teguio.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class TransitionUtils {

    /**
     * Direction a view moves toward when hidden, each with a numeric code from 1 to 4. The
     * switches below have a case for every constant, so any non-null value yields an animation.
     */
    public enum ETO {
        TOP(1),
        BOTTOM(2),
        LEFT(3),
        RIGHT(4);

        int n;

        ETO(int n) {
            this.n = n;
        }

        int getInt() {
            return n;
        }
    }

    private onVistaAnimation onVistaAnimation;

    /**
     * Callback for ocultarMostrarVista; mostrar is true when the view has just slid into view and
     * false when it has just slid out.
     */
    public interface onVistaAnimation {
        void onFinishAnimation(boolean mostrar);
    }

    private onVistaAnimations onVistaAnimations;

    /**
     * Callback for ocultarMostrarVistas, whose end listener calls only onFinishAnimation1.
     */
    public interface onVistaAnimations {
        void onFinishAnimation1();

        void onFinishAnimation2();

    }

    /**
     * With width 300, animacionEntrar true moves the view from 0 to -300 and false moves it from
     * -300 back to 0. Fill-after leaves it at the end offset, and nothing here clears the
     * animation.
     */
    public static void animarVistaHorizontal(LinearLayout vista, boolean animacionEntrar, long duration) {
        float horizontalMinus = vista.getWidth() * -1;
        float toXValue = animacionEntrar ? 0 : horizontalMinus;
        float fromXValue = !animacionEntrar ? 0 : horizontalMinus;

        TranslateAnimation animateTranslate = new TranslateAnimation(toXValue, fromXValue, 0, 0);
        animateTranslate.setDuration(duration);
        animateTranslate.setFillAfter(true);
        vista.startAnimation(animateTranslate);
    }

    /**
     * For LEFT with width 300, a visible view moves from 0 to -300 and ends INVISIBLE, and a
     * hidden one moves from -300 to 0 and ends VISIBLE. RIGHT and BOTTOM negate both offsets, and
     * TOP and BOTTOM use the same width-based values as Y deltas.
     */
    public static boolean ocultarMostrarVistas(final LinearLayout linearLayoutVisibleInvisible, ETO dirViewGONE, LinearLayout linearLayoutOtro, ETO dirViewOtro, final boolean isComponenteVisible, long duracion, final onVistaAnimations onVistaAnimations) {
        float horizontalMinus = linearLayoutVisibleInvisible.getWidth() * -1;
        float toXValue = isComponenteVisible ? 0 : horizontalMinus;
        float fromXValue = !isComponenteVisible ? 0 : horizontalMinus;

        float width = linearLayoutOtro.getWidth();

        TranslateAnimation animateTranslate = null;

        switch (dirViewGONE) {
            case LEFT:
                animateTranslate = new TranslateAnimation(toXValue, fromXValue, 0, 0);
                break;
            case RIGHT:
                animateTranslate = new TranslateAnimation(toXValue * -1, fromXValue * -1, 0, 0);
                break;
            case TOP:
                animateTranslate = new TranslateAnimation(0, 0, toXValue, fromXValue);
                break;
            case BOTTOM:
                animateTranslate = new TranslateAnimation(0, 0, toXValue * -1, fromXValue * -1);
                break;
        }

        animateTranslate.setDuration(duracion);

        // Fill-after holds the view at its end offset until clearAnimation runs, so it does not
        // jump back before the visibility change.
        animateTranslate.setFillAfter(true);

        animateTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Visibility is set before clearAnimation, so a view that slid out is already
                // hidden when its translation is removed.
                if (isComponenteVisible)
                    linearLayoutVisibleInvisible.setVisibility(View.INVISIBLE);
                else
                    linearLayoutVisibleInvisible.setVisibility(View.VISIBLE);

                //Al terminar la animacion se debe limpiar el clearAnimation
                linearLayoutVisibleInvisible.clearAnimation();

                onVistaAnimations.onFinishAnimation1();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        linearLayoutVisibleInvisible.startAnimation(animateTranslate);


        // The flag is returned before the slide ends, and passing it back on the next call
        // reverses the slide.
        return !isComponenteVisible;
    }

    /**
     * Same slide as ocultarMostrarVistas for any View, but this one never changes visibility. The
     * end listener hands the new state to the callback, which runs before clearAnimation, while
     * the view still sits at its end offset.
     */
    public static boolean ocultarMostrarVista(final View vista, ETO dirViewGONE, final boolean isComponenteVisible, long duracion, final onVistaAnimation onVistaAnimation) {
        float intHorizontalMinus = vista.getWidth() * -1;
        float toXValue = isComponenteVisible ? 0 : intHorizontalMinus;
        float fromXValue = !isComponenteVisible ? 0 : intHorizontalMinus;

        TranslateAnimation animateTranslate = null;

        switch (dirViewGONE) {
            case LEFT:
                animateTranslate = new TranslateAnimation(toXValue, fromXValue, 0, 0);

                break;
            case RIGHT:
                animateTranslate = new TranslateAnimation(toXValue * -1, fromXValue * -1, 0, 0);

                break;
            case TOP:
                animateTranslate = new TranslateAnimation(0, 0, toXValue, fromXValue);

                break;
            case BOTTOM:
                animateTranslate = new TranslateAnimation(0, 0, toXValue * -1, fromXValue * -1);
                break;
        }

        animateTranslate.setDuration(duracion);

        animateTranslate.setFillAfter(true);

        animateTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (isComponenteVisible) {
                    onVistaAnimation.onFinishAnimation(false);
                } else {
                    onVistaAnimation.onFinishAnimation(true);
                }

                //Al terminar la animacion se debe limpiar el clearAnimation
                vista.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        vista.startAnimation(animateTranslate);

        return !isComponenteVisible;
    }
}
