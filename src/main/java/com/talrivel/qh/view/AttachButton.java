/*
 * A floating button that the user can drag inside its parent and that, when released after a drag,
 * slides with a bounce to the parent's left or right edge. dispatchTouchEvent claims every touch
 * so onTouchEvent sees the whole DOWN-MOVE-UP sequence. DOWN records the start point and the
 * parent's size and window position. MOVE shifts the view by the finger's delta, clamped to the
 * parent. UP either snaps the view to an edge or, if the finger barely moved, reports a click to
 * the registered listener. Tapping the inner close image hides the whole button.
 */
package com.talrivel.qh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.talrivel.qh.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *
 * 永远吸附边缘，并可拖动的按钮
 */
public class AttachButton extends RelativeLayout implements View.OnClickListener {
    Context mContext;
    public interface AttachButtonClickListener {//定义接口监听按钮的点击事件
        void attachBtnClick();
    }
    private boolean customIsAttach;
    private boolean customIsDrag;
    private ImageView ivCha;
    private ImageView ivAttach;
    /**
     * Called from onTouchEvent on a release without a drag, and only when edge attaching is
     * enabled; it may stay null.
     */
    private AttachButtonClickListener listener;
    private final String TAG = AttachButton.class.getSimpleName();
    /**
     * Raw screen coordinates of the last processed touch point; MOVE uses them for the delta and
     * UP uses the x to choose which edge to snap to.
     */
    private float mLastRawX;
    private float mLastRawY;
    /**
     * Becomes true once a single MOVE step covers at least 2 px and stays true until the next
     * DOWN; it decides both snap versus click on UP and whether the event is consumed.
     */
    private boolean isDrug = false;
    /**
     * Parent bounds captured on each DOWN; they stay 0 until a DOWN happens while a parent is
     * attached.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;
    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    /**
     * 读取自定义属性并加载布局
     * */
    private void initAttrs(Context context, AttributeSet attrs) {
        this.mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        // Reads indexes 0 and 1 of the styleable array, both defaulting to true, so dragging and
        // edge attaching are on unless turned off in XML.
        customIsAttach = array.getBoolean(0,true);
        customIsDrag = array.getBoolean(1, true);
        array.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.attach_button, this);
        ivCha = (ImageView)view.findViewById(R.id.iv_cha);
        ivAttach = (ImageView)view.findViewById(R.id.iv_attach);
        // Only the close image gets its own click listener.
        ivCha.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        // 始终消费事件，保证后续的MOVE和UP能传到这里
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(customIsDrag){
            float raw_x = event.getRawX();
            float raw_y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://首先按下记住姿势，在MOVE和UP时才有效
                    isDrug = false;
                    mLastRawX = raw_x;
                    mLastRawY = raw_y;
                    ViewGroup rootView = ( ViewGroup) this.getParent();
                    if(null != rootView){
                        int[] location = new int[2];
                        rootView.getLocationInWindow(location);
                        // The measured height is extended by six times
                        // AutoUtils.getPercentHeight1px(), truncated to int, which widens both the
                        // MOVE bounds check and the vertical clamp.
                        mRootMeasuredHeight = rootView.getMeasuredHeight() +  (int)(AutoUtils.getPercentHeight1px() * 6);
                        mRootMeasuredWidth = rootView.getMeasuredWidth();
                        mRootTopY = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //越界判断，要记住这里的动态范围只能是父界面的范围，不包括状态栏哟，屏幕左上角为(0,0)
                    if(raw_x < 0 || raw_x > mRootMeasuredWidth || raw_y < mRootTopY || raw_y > mRootMeasuredHeight + mRootTopY){
                        break;
                    }
                    // Points outside the parent are dropped without updating the last position, so
                    // the next accepted point's delta spans the whole gap.
                    float dx = raw_x - mLastRawX;
                    float dy = raw_y - mLastRawY;
                    if(!isDrug){//拖动中只允许触发一次，之后会直接返回true
                        // Example: a delta of (1, 1) gives about 1.41, below 2, so no drag yet;
                        // (3, 0) gives 3 and starts one. The view still moves for steps below the
                        // threshold.
                        double d = Math.sqrt(dx * dx + dy * dy);
                        isDrug = d < 2.0 ? false : true;
                    }
                    float x = getX();
                    float y = getY();
                    float new_x = x + dx;//改变整个view的位置,setX才是生效的
                    float new_y = y + dy;
                    // Example: a parent 1080 wide and a view 120 wide give maxX 960, so a new_x of
                    // 1000 is clamped to 960 and a negative one to 0.
                    float maxX = mRootMeasuredWidth - getWidth();
                    float maxY = mRootMeasuredHeight - getHeight();
                    if(new_x < 0){
                        new_x = 0;
                    }else if (new_x > maxX){
                        new_x = maxX;
                    }
                    if(new_y< 0){
                        new_y = 0;
                    }else if (new_y > maxY){
                        new_y = maxY;
                    }
                    setX(new_x);//改变整个view的位置
                    setY(new_y);
                    mLastRawX = raw_x;
                    mLastRawY = raw_y;

                    break;
                case MotionEvent.ACTION_UP:
                    if(customIsAttach){
                        if(isDrug){
                            // Example: with a parent 1080 wide the middle is 540, so a release at
                            // raw x 540 or less snaps to x 0 and anything further right snaps to
                            // 1080 minus the view width.
                            int middleX = mRootMeasuredWidth/2;
                            if(mLastRawX <= middleX){
                                this.animate().setInterpolator(new BounceInterpolator())
                                        .setDuration(500)//时间越短越快
                                        .x(0)
                                        .start();
                            } else{
                                this.animate().setInterpolator(new BounceInterpolator())
                                        .setDuration(500)
                                        .x(mRootMeasuredWidth - getWidth())
                                        .start();
                            }
                        }else{
                            if(null != listener) {
                                listener.attachBtnClick();
                            }
                        }
                    }

                    break;

            }
        }
        // A drag consumes the event; otherwise RelativeLayout's own handling supplies the result.
        // With dragging disabled isDrug stays false, so that path is always taken.
        return isDrug ? true:super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Hides the whole button, not just the close image, and reports the change to VdsAgent.
        this.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
    }
    public  void setListener(AttachButtonClickListener listener){
        this.listener = listener;
    }
    public void setAttachImage(String url){
        ImageLoadUtil.getInstance().load(ivAttach,url);
    }
}
