/*
 * Interface for views that expose their current touch event as an int.
 */
package in.srain.cube.views.ptr;

public interface HorizontalMoveView {
    int getCurrentTouchEvent();
}
