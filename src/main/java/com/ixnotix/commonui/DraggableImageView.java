/*
 * An image view that follows the finger within its parent's bounds and, on release, animates its
 * left edge to whichever side edge is nearer. A release without a movement past the touch slop
 * also performs a click. The parent size is read after attach, and the last position is recorded
 * after each drag step and animation frame. The layout override then puts the view back at that
 * recorded spot whenever a later layout pass tries to return it to its first position.
 */
package com.ixnotix.commonui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class DraggableImageView extends AppCompatImageView {
    //按下时相对于View左上角的xy坐标

    private float startX, startY;
    //父容易的宽高
    private int parentWidth, parentHeight;
    //是否拖动过
    private boolean isDragged = false;

    //上次的位置
    private int lastLeft, lastTop, lastRight, lastBottom;
    //初始位置
    private int initLeft, initTop;
    //是否为单击或拖拽
    private boolean flag = false;

    /**
     * The system's scaled distance a finger must move in one step before the gesture counts as a
     * drag rather than a tap.
     */
    private int touchSlop;
    //是否还在动画中
    private boolean isRunning = false;

    /**
     * A single animator is reused for every release, and its start and end values are replaced on
     * each ACTION_UP.
     */
    private ObjectAnimator objectAnimator;


    public DraggableImageView(Context context) {
        this(context, null);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableImageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The int value passed here is only a placeholder; the real start and end values are set
        // at each release.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        objectAnimator = ObjectAnimator.ofInt(this, "left", 0);
        objectAnimator.setDuration(300);
        //监听动画变化
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //更新了属性，需要手动修改View的位置
                int left = (int) animation.getAnimatedValue();
                // The listener lays the whole view out at the animated left while keeping its
                // width and top, so the view moves rather than being resized.
                layout(left, getTop(), left + getWidth(), getTop() + getHeight());
                // isRunning stays true until the fraction reaches 1, and while it is true
                // onTouchEvent swallows all touches.
                isRunning = animation.getAnimatedFraction() < 1f;
                // Records the new position so the layout override can restore it if a later layout
                // pass tries to put the view back.
                resetLastLayout();
            }
        });

        //获取父控件宽高,不获得就是0
        post(new Runnable() {
            @Override
            public void run() {
                //获取父容易的宽高
                getParentSize();

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Consumes touches during the snap animation, so a new drag cannot begin while the view is
        // still moving.
        if (isRunning) return true;

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //更新起始坐标
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();//moveX相对于View的左上角x
                float moveY = event.getY();//moveY相对于View的左上角y

                // Example: pressed at x 20, now at x 35, with left 100, gives a new left of 115.
                int left = (int) (getLeft() + moveX - startX);
                int top = (int) (getTop() + moveY - startY);

                if (parentHeight == 0) {
                    getParentSize();
                }
                //控制在边界之内
                if (left < 0) left = 0;
                // Clamping keeps the whole view inside the parent. With a parent 1080 wide and a
                // view 120 wide, left is capped at 960.
                if (left > parentWidth - getWidth()) left = parentWidth - getWidth();
                if (top < 0) top = 0;
                if (top > parentHeight - getHeight()) top = parentHeight - getHeight();
                //重置View的位置
                layout(left, top, left + getWidth(), top + getHeight());
                resetLastLayout();

                //防抖判断
                if (Math.abs(moveX - startX) > touchSlop || Math.abs(moveY - startY) > touchSlop) {
                    flag = true;
                }


                break;
            case MotionEvent.ACTION_UP:

                //判断最终偏向于左边还是右边
                if (getX() + getWidth() / 2f > parentWidth / 2f) {
                    objectAnimator.setIntValues(getLeft(), parentWidth - getWidth());

                } else {
                    objectAnimator.setIntValues(getLeft(), 0);
                }

                // This is set on every release, taps included, and from then on the layout
                // override can restore the last position.
                isDragged = true;
                //没有拖动，则执行单击事件
                if (!flag) {
                    performClick();
                }
                // The flag is reset so the next gesture starts out as a possible tap.
                flag = false;//重置
                //开启拖动执行动画
                objectAnimator.start();
                break;
        }

        return true;
    }

    /**
     * Casts the parent to ViewGroup and reads its current size, which is 0 until the parent has
     * been laid out.
     */
    private void getParentSize() {
        ViewGroup parent = (ViewGroup) getParent();
        parentHeight = parent.getHeight();
        parentWidth = parent.getWidth();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        Log.e("layoutaaa", "-------------------------------------");
        Log.e("layoutaaa", "l:" + l);
        Log.e("layoutaaa", "t:" + t);

        // The first layout at a position other than (0,0) becomes the initial position. While
        // nothing has been recorded, each pass before the first release updates it.
        if (!isDragged && initLeft == 0 && initTop == 0) {
            initLeft = l;
            initTop = t;
        }

        // After a release, a layout request for exactly the initial position, such as a parent
        // re-layout, is replaced with the last recorded bounds.
        if (isDragged && (l == initLeft && t == initTop)) {
            super.layout(lastLeft, lastTop, lastRight, lastBottom);
        } else {
            super.layout(l, t, r, b);
        }
    }

    /**
     * Copies the current bounds, which are then used by the layout override.
     */
    private void resetLastLayout() {
        lastLeft = getLeft();
        lastTop = getTop();
        lastRight = getRight();
        lastBottom = getBottom();
    }

}
