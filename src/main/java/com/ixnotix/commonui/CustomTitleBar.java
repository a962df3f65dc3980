/*
 * Builds a title bar from XML attributes: a centred title or custom layout, plus left and right
 * containers that can each hold a text button, an icon and a custom layout. All sizes are scaled
 * by the ratio of the screen width to a design width. Every child is created once, in the
 * two-argument constructor. A container that ends up with no children is set to GONE. Callers
 * attach click handlers to the buttons and icons through the setters, and get the inflated custom
 * layouts through the getters, which return null for a layout that was not declared.
 */
package com.ixnotix.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 自定义titel
 */

public class CustomTitleBar extends RelativeLayout {
    //标题
    private String title;
    //标题颜色
    private int titleColor;
    //标题大小
    private float titleSize;

    //左图标
    private Drawable leftIconDrawable;
    //右图标
    private Drawable rightIconDrawable;

    //左文本
    private String leftText;
    //右文本
    private String rightText;

    //左子标题大小
    private float leftTitleSize;
    //右子标题大小
    private float rightTitleSize;


    /**
     * 屏幕比例
     */
    private float scale = 1;

    /**
     * 按钮之间的距离
     */
    private int btnMargin;

    /**
     * icon的高度（左、右）
     */
    private int icon_height;

    /**
     * 左边按钮的高度
     */
    private int left_btn_height;


    /**
     * 右边按钮的高度
     */
    private int right_btn_height;


    /**
     * 左边按钮的宽度
     */
    private int left_btn_width;


    /**
     * 右边按钮的宽度
     */
    private int right_btn_width;


    /**
     * 按钮的padding
     */
    private int btn_padding;


    /**
     * 图标的内间距
     */
    private int icon_padding;

    /**
     * 左边背景
     */
    private Drawable leftBackground;

    /**
     * 右边背景
     */
    private Drawable rightBackground;


    /**
     * 中间自定义layout
     */
    private int centerLayoutId;

    /**
     * 左边自定义layout
     */
    private int leftLayoutId;

    /**
     * 右边自定义layout
     */
    private int rightLayoutId;






    /**
     * 左边显示区,包含了文本、图标、自定义layout
     */
    private LinearLayout leftContainer;

    /**
     * 显示区左图标
     */
    private ImageView leftImg;

    /**
     * 显示区右图标
     */
    private ImageView rightImg;

    /**
     * 左文特按钮，相当于button
     */
    private Button leftButton;

    /**
     * 右文特按钮，相当于button
     */
    private Button rightButton;


    /**
     * 左自定义view
     */
    private View leftLayout;

    /**
     * 中间当定义view
     */
    private View centerLayout;

    /**
     * 右边自定义view
     */
    private View rightLayout;


    /**
     * 右边显示区,包含了文本、图标、自定义layout
     */
    private LinearLayout rightContainer;

    /**
     * 中间区域,包含了文本、图标、自定义layout
     */
    private LinearLayout centerContainer;

    /**
     * title显示区
     */
    private TextView titleText;


    /**
     * 中间区域layoutparams
     */
    private LinearLayout.LayoutParams titleParams;



    /**
     * 左边布局layoutparams
     */
    private LinearLayout.LayoutParams leftParams;

    /**
     * 右边布局layoutParams
     */
    private LinearLayout.LayoutParams rightParams;


    /**
     * Builds no children and reads no attributes, so the bar stays empty, the getters return null
     * and the click setters do nothing.
     */
    public CustomTitleBar(Context context) {
        super(context);
    }

    /**
     * Like the one-argument constructor, this adds no children, so only the two-argument
     * constructor gives a working bar.
     */
    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads every attribute first, then creates the three containers and computes the scale, and
     * only then fills each side and hides it if it is empty. The scale must exist before any child
     * is sized.
     */
    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When an attribute is given, getDimension returns it already converted to pixels. A dp
        // value is therefore multiplied by density before any scaling here, while the defaults are
        // used as raw numbers.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Topbar);
        //设计图尺寸
        float base_screenwidth = ta.getDimension(R.styleable.Topbar_base_screenwidth, 720);

        //标题
        title = ta.getString(R.styleable.Topbar_title);

        //标题颜色
        titleColor = ta.getColor(R.styleable.Topbar_title_color, Color.WHITE);

        //文本尺寸
        titleSize = ta.getDimension(R.styleable.Topbar_title_size, 30);

        //图标
        leftIconDrawable = ta.getDrawable(R.styleable.Topbar_left_icon);
        // A null drawable means no icon is created on that side.
        rightIconDrawable = ta.getDrawable(R.styleable.Topbar_right_icon);

        //右边按钮文本
        rightText = ta.getString(R.styleable.Topbar_right_text);

        //左边按钮文本
        leftText = ta.getString(R.styleable.Topbar_left_text);

        //左边按钮文本尺寸
        leftTitleSize = ta.getDimension(R.styleable.Topbar_left_title_size, 24);

        //右边按钮文本尺寸
        rightTitleSize = ta.getDimension(R.styleable.Topbar_right_title_size, 24);


        //按钮之间的距离
        btnMargin =  (int) ta.getDimension(R.styleable.Topbar_btn_margin, 0);

        //icon的高度（左、右）
        icon_height = (int) ta.getDimension(R.styleable.Topbar_icon_height, 0);

        //左边按钮的高度
        left_btn_height = (int) ta.getDimension(R.styleable.Topbar_left_btn_height, 0);

        //右边按钮的高度
        right_btn_height = (int) ta.getDimension(R.styleable.Topbar_right_btn_height, 0);

        //左边按钮的宽度
        left_btn_width = (int) ta.getDimension(R.styleable.Topbar_left_btn_width, 0);

        //右边按钮的宽度
        right_btn_width = (int) ta.getDimension(R.styleable.Topbar_right_btn_width, 0);

        //按钮的padding
        btn_padding =  (int) ta.getDimension(R.styleable.Topbar_btn_padding, 0);

        //图标的内间距
        icon_padding = (int) ta.getDimension(R.styleable.Topbar_icon_padding, 30);

        //右边背景
        rightBackground = ta.getDrawable(R.styleable.Topbar_right_background);

        //左边背景
        leftBackground = ta.getDrawable(R.styleable.Topbar_left_background);

        //中间自定义layout
        centerLayoutId = ta.getResourceId(R.styleable.Topbar_center_layout,-1);

        //左边自定义layout
        leftLayoutId = ta.getResourceId(R.styleable.Topbar_left_layout,-1);

        //右边自定义layout
        rightLayoutId = ta.getResourceId(R.styleable.Topbar_right_layout,-1);


        // Recycling the TypedArray must come after the last attribute read, because a recycled
        // array cannot be read again.
        ta.recycle();
        //获取设备尺寸
        DisplayMetrics dm = context.getResources().getDisplayMetrics();



        //创建容器
        setId(R.id.custom_title_bar);
        // All three containers are LinearLayouts with default horizontal orientation, so the
        // children of a side line up left to right in the order they are added.
        centerContainer = new LinearLayout(context);
        leftContainer = new LinearLayout(context);
        rightContainer = new LinearLayout(context);

        // The right container is pinned to the parent's right edge, and the left container's
        // LEFT_OF rule refers to its id.
        LayoutParams rightContainerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightContainer.setId(R.id.custom_title_bar_right_layout);
        this.addView(rightContainer, rightContainerParams);


        //设置容器位置
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // CENTER_IN_PARENT places the title region in the middle of the whole bar, whatever the
        // side containers hold.
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        centerContainer.setId(R.id.custom_title_bar_center_layout);
        this.addView(centerContainer, centerParams);




        //设置leftContainer在右边容器的左边
        LayoutParams leftContainerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // ALIGN_PARENT_LEFT together with LEFT_OF keeps the left container to the left of the
        // right container.
        leftContainerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        leftContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftContainerParams.addRule(RelativeLayout.LEFT_OF,R.id.custom_title_bar_right_layout);
        leftContainer.setId(R.id.custom_title_bar_left_layout);
        this.addView(leftContainer, leftContainerParams);


        //根据设计尺寸算出比率
        scale = dm.widthPixels / base_screenwidth;
        // Example: a screen 1080 px wide with the default design width of 720 gives scale 1.5, so
        // a title size of 30 becomes a text size of 45 px.
        Log.e("屏幕尺寸：", dm.widthPixels + "," + dm.heightPixels+","+scale);


        //创建title
        if (!TextUtils.isEmpty(title)) {
            titleText = new TextView(context);
            titleText.setText(title);
            titleText.setTextColor(titleColor);
            // The size is already in pixels, so the PX unit stops setTextSize from treating it as
            // sp and scaling it by density a second time.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize * scale);
            titleText.setGravity(Gravity.CENTER);
            // titleParams is reassigned when a center layout is also given, so afterwards the
            // field holds the params of the last centre child.
            titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER;
            titleText.setId(R.id.custom_title_bar_center_tv);
            centerContainer.addView(titleText, titleParams);
        }


        //创建中间自定义view
        if (-1 != centerLayoutId) {
            // With a null root, the layout parameters of the inflated root are not applied;
            // titleParams, set just below, supplies the size instead.
            centerLayout = LayoutInflater.from(context).inflate(centerLayoutId, null);
            titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleParams.gravity = Gravity.CENTER;
            centerLayout.setId(R.id.custom_title_bar_center_layout);
            // Re-applies the same centring rule that was given when the container was added, then
            // sets the params back on the container.
            LayoutParams centerLayoutParams = (LayoutParams) centerContainer.getLayoutParams();
            centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            centerContainer.setLayoutParams(centerLayoutParams);
            // If a title was also set, the custom layout is added after it, to its right.
            centerContainer.addView(centerLayout, titleParams);

        }


        // The title region is hidden only when neither a title nor a center layout was given; GONE
        // means it takes no space in the layout.
        if (0==centerContainer.getChildCount()) {//无内容则隐藏
            centerContainer.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(centerContainer, GONE);
        }


        //创建左边按钮
        if (!TextUtils.isEmpty(leftText)) {
            leftButton = new Button(context);
            leftButton.setText(leftText);
            // The button text uses the title colour, because there is no separate colour attribute
            // for the buttons.
            leftButton.setTextColor(titleColor);
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTitleSize * scale);
            leftButton.setBackground(leftBackground);
            // The padding is horizontal only, and it is scaled like every other size; with
            // btn_padding 10 and scale 1.5 each side gets 15 px.
            leftButton.setPadding((int) (btn_padding * scale), 0, (int) (btn_padding * scale), 0);
            leftParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            leftParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            //如果不是0，则用指定的宽高
            if (0!=left_btn_width) {
                leftParams.width = (int) (scale * left_btn_width);
            }
            //如果不是0，则用指定的宽高
            if (0!= left_btn_height) {
                leftParams.height = (int) (scale * left_btn_height);
            }
            leftButton.setId(R.id.custom_title_bar_left_title);
            leftContainer.addView(leftButton, leftParams);
        }


        //创建左图标
        if (null != leftIconDrawable) {
            // The icon follows the button inside the left container, so when both are present it
            // sits to the right of the text.
            leftImg = new ImageView(context);
            leftImg.setImageDrawable(leftIconDrawable);
            leftParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Padding applies to all four sides. With the default 30 and scale 1.5 each side gets
            // 45 px, and the padding counts inside any fixed icon height.
            leftImg.setPadding((int) (icon_padding * scale), (int) (icon_padding * scale), (int) (icon_padding * scale), (int) (icon_padding * scale));
            leftParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            //如果不是0，则用指定的高
            if (0!=icon_height) {
                // icon_height is shared by both icons and fixes only the height; the width stays
                // WRAP_CONTENT.
                leftParams.height = (int) (icon_height * scale);
            }
            leftImg.setId(R.id.custom_title_bar_left_icon);
            leftContainer.addView(leftImg, leftParams);
        }


        //创建左边自定义view
        if (-1 != leftLayoutId) {
            // The left custom layout is inflated without a root, so its size comes from
            // leftParams, which asks for the container's full width.
            leftLayout = LayoutInflater.from(context).inflate(leftLayoutId, null);
            leftParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
            leftParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            leftLayout.setId(R.id.custom_title_bar_left_layout);
            leftContainer.addView(leftLayout, leftParams);
        }

        // The left container is hidden only when no text, no icon and no layout was configured for
        // it.
        if (0==leftContainer.getChildCount()) {//无内容则隐藏
            leftContainer.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(leftContainer, GONE);
        }


        //创建右边按钮
        if (!TextUtils.isEmpty(rightText)) {
            rightButton = new Button(context);
            rightButton.setText(rightText);
            rightButton.setTextColor(titleColor);
            rightButton.setBackground(rightBackground);
            rightButton.setPadding((int) (btn_padding * scale), 0, (int) (btn_padding * scale), 0);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightTitleSize*scale);
            rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            //如果不是0，则用指定的宽高
            if (0!=right_btn_width) {
                rightParams.width = (int) (scale * right_btn_width);
            }
            //如果不是0，则用指定的宽高
            if (0!= right_btn_height) {
                rightParams.height = (int) (scale * right_btn_height);
            }
            rightButton.setId(R.id.custom_title_bar_right_title);
            rightContainer.addView(rightButton, rightParams);
        }


        //创建右图标
        if (null != rightIconDrawable) {
            // The right icon is added after the right button, so it appears to the right of the
            // button text.
            rightImg = new ImageView(context);
            rightImg.setImageDrawable(rightIconDrawable);
            rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            //如果不是0，则用指定的高
            if (0!=icon_height) {
                rightParams.height = (int) (icon_height * scale);
            }
            rightImg.setPadding((int) (icon_padding * scale), (int) (icon_padding * scale), (int) (icon_padding * scale), (int) (icon_padding * scale));
            rightImg.setId(R.id.custom_title_bar_right_icon);
            rightContainer.addView(rightImg, rightParams);
        }


        //创建右边自定义view
        if (-1 != rightLayoutId) {
            // View.inflate with a null root works like LayoutInflater.inflate(id, null), so the
            // inflated layout's root params are replaced by rightParams.
            rightLayout = View.inflate(context, rightLayoutId, null);
            rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            rightLayout.setId(R.id.custom_title_bar_right_layout);
            rightContainer.addView(rightLayout, rightParams);
        }

        // The right container is hidden only when no text, no icon and no layout was configured
        // for it.
        if (0 == rightContainer.getChildCount()) {//无内容则隐藏
            rightContainer.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(rightContainer, GONE);
        }


    }


    /**
     * Does nothing if no right text was configured, because the button was never created. The
     * custom right layout is reached through getRightLayoutView instead.
     */
    public  void setRightBtnOnClickListener(OnClickListener onClickListener) {
        if (null != rightButton) {
            rightButton.setOnClickListener(onClickListener);
        }
    }


    /**
     * Does nothing when leftButton is null, that is, when there was no left text or the bar was
     * built by another constructor.
     */
    public  void setLefBtntOnClickListener(OnClickListener onClickListener) {
        if (null != leftButton) {
            leftButton.setOnClickListener(onClickListener);
        }
    }
    
    
    /**
     * The ImageView exists only when a right icon drawable was given; otherwise the listener is
     * dropped.
     */
    public  void setRightImgOnClickListener(OnClickListener onClickListener) {
        if (null != rightImg) {
            rightImg.setOnClickListener(onClickListener);
        }
    }


    /**
     * The ImageView exists only when a left icon drawable was given; otherwise the listener is
     * dropped.
     */
    public  void setLeftImgOnClickListener(OnClickListener onClickListener) {
        if (null != leftImg) {
            leftImg.setOnClickListener(onClickListener);
        }
    }



    /**
     * Returns the view inflated from the left layout attribute, or null when that attribute was
     * absent.
     */
    public View getLeftLayoutView() {
        return leftLayout;
    }


    /**
     * Returns the view inflated from the right layout attribute, or null when that attribute was
     * absent.
     */
    public View getRightLayoutView() {
        return rightLayout;
    }


    /**
     * Returns the view inflated from the center layout attribute, or null when that attribute was
     * absent.
     */
    public View getCenterLayoutView() {
        return centerLayout;
    }
}
