/*
 * A custom row view for lists. Its constructor reads XML attributes into fields, then initView
 * inflates one of two layouts. In one layout the row starts with an image, in the other with a
 * label; the rest of the row is a middle text, a right image and an underline. Children are found
 * by index rather than id: 0 is the leading view, 1 the middle text, 2 the right image and 3 the
 * underline. Every getter and initView depend on the inflated layouts keeping that order. The
 * public setters change margins after inflation and take dp values.
 */
package com.ixnotix.commonui.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnotix.commonui.R;

public class ImageTextItemView extends ConstraintLayout {

    /**
     * An underline_visible value of 1 shows the line; any other value hides it.
     */
    private static final int UNDER_LINE_VISIBLE = 1;
    private static final int UNDER_LINE_GONE = 0;

    private static final int POS_MIDDLE_VIEW_LEFT = 1;
    private static final int POS_MIDDLE_VIEW_RIGHT = 2;

    /**
     * Chooses the inflated layout. Only values 1 and 2 inflate anything, and 1 is the attribute's
     * default.
     */
    private static final int TYPE_IMAGE_TEXT_IMAGE = 1;
    private static final int TYPE_TEXT_TEXT_IMAGE = 2;

    private int viewType;
    private int middleViewPos;
    private String leftTextStr;
    private String middleTextStr;
    private int leftImageResId;
    private int rightImageResId;
    private int underLineVisible;

    /**
     * All margins and text sizes below are held in pixels, already resolved from XML dimensions or
     * from the dp/sp defaults.
     */
    private int parentLeftImageMargin;
    private int parentLeftTextMargin;
    private int parentMiddleTextMarginWithLeftImage;
    private int leftTextMiddleTextMarginWithLeftText;
    private int rightImageParentMargin;
    private int middleTextRightTextMarginWithPosTypeRight;
    private int leftTextSize;
    private int middleTextSize;
    private int leftTextColor;
    private int middleTextColor;
    private int middleTextMarginTop;
    private int middleTextMarginBottom;

    public ImageTextItemView(Context context) {
        this(context, null);
    }

    public ImageTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The defStyleAttr is passed to super but not to obtainStyledAttributes, so only
        // attributes set directly in the XML tag, or left at their defaults, reach these fields.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextItemView);

        viewType = array.getInt(R.styleable.ImageTextItemView_view_type, 1);
        middleViewPos = array.getInt(R.styleable.ImageTextItemView_middle_view_pos, POS_MIDDLE_VIEW_LEFT);
        leftTextStr = array.getString(R.styleable.ImageTextItemView_left_text_);
        leftImageResId = array.getResourceId(R.styleable.ImageTextItemView_left_image, 0);
        middleTextStr = array.getString(R.styleable.ImageTextItemView_middle_text);
        rightImageResId = array.getResourceId(R.styleable.ImageTextItemView_right_image, 0);
        underLineVisible = array.getInt(R.styleable.ImageTextItemView_under_line_visible, UNDER_LINE_GONE);

        // Defaults go through dpToPx, which uses system display metrics. At density 2.0, the left
        // text margin default of 20 dp becomes 40 px.
        parentLeftImageMargin = array.getDimensionPixelSize(R.styleable.ImageTextItemView_parent_left_image_margin, dpToPx(3));
        parentLeftTextMargin = array.getDimensionPixelSize(R.styleable.ImageTextItemView_parent_left_text_margin, dpToPx(20));
        parentMiddleTextMarginWithLeftImage = array.getDimensionPixelSize(R.styleable.ImageTextItemView_parent_middle_text_margin_with_left_image, dpToPx(59));
        leftTextMiddleTextMarginWithLeftText = array.getDimensionPixelSize(R.styleable.ImageTextItemView_left_text_middle_text_margin_with_left_text, dpToPx(10));
        middleTextRightTextMarginWithPosTypeRight = array.getDimensionPixelSize(R.styleable.ImageTextItemView_middle_text_right_text_margin_with_pos_type_right, dpToPx(10));
        rightImageParentMargin = array.getDimensionPixelSize(R.styleable.ImageTextItemView_right_image_parent_margin, dpToPx(10));
        // At a system scaled density of 2.0, the 14 sp default becomes 28 px.
        leftTextSize = array.getDimensionPixelSize(R.styleable.ImageTextItemView_left_text_size, spToPx(14));
        middleTextSize = array.getDimensionPixelSize(R.styleable.ImageTextItemView_middle_text_size, spToPx(14));
        leftTextColor = array.getColor(R.styleable.ImageTextItemView_left_text_color, Color.parseColor("#333333"));
        middleTextColor = array.getColor(R.styleable.ImageTextItemView_middle_text_color, Color.parseColor("#787878"));
        middleTextMarginTop = array.getDimensionPixelSize(R.styleable.ImageTextItemView_middle_text_margin_top, 0);
        middleTextMarginBottom = array.getDimensionPixelSize(R.styleable.ImageTextItemView_middle_text_margin_bottom, 0);

        // The array is recycled only after every value has been copied into a field, and initView
        // reads only those fields.
        array.recycle();

        initView();
    }

    /**
     * Margins and text styles are applied only after inflation, because the getters find the
     * children by index. Inflation attaches the layout to this view, so the children become direct
     * children of it.
     */
    private void initView() {
        if (viewType == TYPE_IMAGE_TEXT_IMAGE) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_image_text_image_view, this, true);

            getLeftImageView().setImageResource(leftImageResId);

            // The cast needs the inflated child to carry ConstraintLayout params, which holds
            // because the layout is inflated into this ConstraintLayout.
            LayoutParams leftImageParams = (LayoutParams) getLeftImageView().getLayoutParams();
            leftImageParams.leftMargin = parentLeftImageMargin;
            getLeftImageView().setLayoutParams(leftImageParams);

            LayoutParams middleTextParams = (LayoutParams) getMiddleTextView().getLayoutParams();
            middleTextParams.leftMargin = parentMiddleTextMarginWithLeftImage;
            getMiddleTextView().setLayoutParams(middleTextParams);
        } else if (viewType == TYPE_TEXT_TEXT_IMAGE) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_text_text_image_view, this, true);

            getLeftTextView().setText(leftTextStr);

            LayoutParams leftTextParams = (LayoutParams) getLeftTextView().getLayoutParams();
            leftTextParams.leftMargin = parentLeftTextMargin;
            getLeftTextView().setLayoutParams(leftTextParams);

            LayoutParams middleTextParams = (LayoutParams) getMiddleTextView().getLayoutParams();
            middleTextParams.leftMargin = leftTextMiddleTextMarginWithLeftText;
            getMiddleTextView().setLayoutParams(middleTextParams);

            // Sizes are given in pixels because the attributes were already resolved to pixels;
            // passing sp here would scale them a second time.
            getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            getLeftTextView().setTextColor(leftTextColor);
        }

        // The middle text, right image and underline are shared by both layouts, so they are
        // configured after the branch.
        getMiddleTextView().setText(middleTextStr);
        getMiddleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
        getMiddleTextView().setTextColor(middleTextColor);

        getRightImageView().setImageResource(rightImageResId);

        // Layout params are read again so that the left margin set in the branch above is kept
        // when the right, top and bottom margins are added.
        LayoutParams middleTextParams = (LayoutParams) getMiddleTextView().getLayoutParams();

        // Only the right position sets gravity and a right margin. In the left position the
        // layout's own gravity and right margin stay as inflated.
        if (middleViewPos == POS_MIDDLE_VIEW_RIGHT) {
            getMiddleTextView().setGravity(Gravity.RIGHT);
            middleTextParams.rightMargin = middleTextRightTextMarginWithPosTypeRight;
        }

        middleTextParams.topMargin = middleTextMarginTop;
        middleTextParams.bottomMargin = middleTextMarginBottom;
        getMiddleTextView().setLayoutParams(middleTextParams);

        LayoutParams rightImageParams = (LayoutParams) getRightImageView().getLayoutParams();
        rightImageParams.rightMargin = rightImageParentMargin;
        getRightImageView().setLayoutParams(rightImageParams);

        // Child 3 is taken to be the underline in both layouts.
        if (underLineVisible == UNDER_LINE_VISIBLE) {
            getChildAt(3).setVisibility(VISIBLE);
        } else {
            getChildAt(3).setVisibility(GONE);
        }
    }

    /**
     * Returns null for the text-led type, or when child 0 is not an ImageView. Callers must check
     * for null before using the result.
     */
    public ImageView getLeftImageView() {
        if (viewType == TYPE_TEXT_TEXT_IMAGE) {
            return null;
        } else {
            if (getChildAt(0) instanceof ImageView) {
                return (ImageView) getChildAt(0);
            } else {
                return null;
            }
        }
    }

    public TextView getLeftTextView() {
        if (viewType == TYPE_IMAGE_TEXT_IMAGE) {
            return null;
        } else {
            if (getChildAt(0) instanceof TextView) {
                return (TextView) getChildAt(0);
            } else {
                return null;
            }
        }
    }

    /**
     * The middle text sits at index 1 in both layouts. The method returns null if that child is
     * missing or of another type.
     */
    public TextView getMiddleTextView() {
        if (getChildAt(1) instanceof TextView) {
            return (TextView) getChildAt(1);
        } else {
            return null;
        }
    }

    public ImageView getRightImageView() {
        if (getChildAt(2) instanceof ImageView) {
            return (ImageView) getChildAt(2);
        } else {
            return null;
        }
    }

    /**
     * Takes dp values, unlike the pixel XML attributes. For example, (8, 8) at density 2.0 sets
     * both margins to 16 px.
     */
    public void setMiddleTextMarginTopBottom(int top, int bottom) {
        LayoutParams layoutParams = (LayoutParams) getMiddleTextView().getLayoutParams();
        layoutParams.topMargin = dpToPx(top);
        layoutParams.bottomMargin = dpToPx(bottom);
        getMiddleTextView().setLayoutParams(layoutParams);
    }

    /**
     * Converts from dp before setting the margin. For example, 10 at density 3.0 gives 30 px.
     */
    public void setRightImageParentMargin(int margin) {
        LayoutParams layoutParams = (LayoutParams) getRightImageView().getLayoutParams();
        layoutParams.rightMargin = dpToPx(margin);
        getRightImageView().setLayoutParams(layoutParams);
    }

    /**
     * Uses system display metrics, not the view's context, and casting truncates: 3 dp at density
     * 1.5 gives 4.5 and returns 4.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Follows the system font scale, so the same sp value gives more pixels when the user enlarges
     * text; the result is truncated like dpToPx.
     */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

}
