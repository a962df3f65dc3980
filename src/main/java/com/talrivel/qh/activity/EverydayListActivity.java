/*
 * Hosts three daily-practice fragments (math, English, politics) in one FrameLayout below a row of
 * tabs. initView reads the "name" extra to pick the starting tab: "everyday_english" and
 * "everyday_politics" select those subjects, and any other value, including null, selects math.
 * Every tab change first greys all tabs and hides their underlines, hides each fragment already
 * created, then highlights one tab and either adds its fragment the first time or shows the
 * existing one. Fragments are kept once created, so returning to a tab shows the same instance. A
 * static reference to the live activity is set in onCreate and cleared in onDestroy.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.fragment.EverydayEnglishFragment;
import com.talrivel.qh.fragment.EverydayMathFragment;
import com.talrivel.qh.fragment.EverydayPoliticsFragment;

/**
 * 功能：每日一练列表
 */
public class EverydayListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.text_mathtext)
    TextView textMathtext;
    @Bind(R.id.tab_math_line)
    ImageView tabMathLine;
    @Bind(R.id.tab_mathlayout)
    LinearLayout tabMathlayout;
    @Bind(R.id.text_englishtext)
    TextView textEnglishtext;
    @Bind(R.id.tab_english_line)
    ImageView tabEnglishLine;
    @Bind(R.id.tab_englishlayout)
    LinearLayout tabEnglishlayout;
    @Bind(R.id.text_politicstext)
    TextView textPoliticstext;
    @Bind(R.id.tab_politics_line)
    ImageView tabPoliticsLine;
    @Bind(R.id.tab_politicslayout)
    LinearLayout tabPoliticslayout;
    @Bind(R.id.everydayFLayout)
    FrameLayout everydayFLayout;

    private EverydayMathFragment mathFragment;
    private EverydayEnglishFragment englishFragment;
    private EverydayPoliticsFragment politicsFragment;

    private FragmentManager fragmentManager;
    private String name;
    private boolean isFrist = true;

    /**
     * Set in onCreate and cleared in onDestroy; getInstance returns it.
     */
    private static EverydayListActivity everydayListActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_everydaylist);
        ButterKnife.bind(this);
        setTitleText("每日一练");
        setTitleBack();
        getIntentMessage();
        initView();
        everydayListActivity = this;
    }

    public static EverydayListActivity getInstance() {
        if (everydayListActivity == null) {
            everydayListActivity = new EverydayListActivity();
        }
        return everydayListActivity;
    }


    private void getIntentMessage() {

    }

    private void initView() {
        // Calling equals on the constant keeps a null name safe; null simply falls through to
        // math.
        name = getIntent().getStringExtra("name");//获取名字
        Log.e("--->接到了【每日一课课程名称】", "" + name);
        fragmentManager = getSupportFragmentManager();
        // All tabs are reset first, so only the branch below leaves a highlighted tab.
        setDownLoadLayout();
        if ("everyday_english".equals(name)) {
            textEnglishtext.setTextColor(getResources().getColor(R.color.public_green));
            tabEnglishLine.setVisibility(View.VISIBLE);
            // Storing the fragment in its field matters: onClick and changeFragmentData then find
            // it non-null and show it rather than adding a second copy.
            englishFragment = new EverydayEnglishFragment();
            chageFragment(englishFragment);

        } else if ("everyday_politics".equals(name)) {
            textPoliticstext.setTextColor(getResources().getColor(R.color.public_green));
            tabPoliticsLine.setVisibility(View.VISIBLE);
            politicsFragment = new EverydayPoliticsFragment();
            chageFragment(politicsFragment);

        } else {
            textMathtext.setTextColor(getResources().getColor(R.color.public_green));
            tabMathLine.setVisibility(View.VISIBLE);
            mathFragment = new EverydayMathFragment();
            chageFragment(mathFragment);
        }

        addOnClick();
    }

    /**
     * Adds f1 to everydayFLayout and shows it in a transaction of its own; initView uses it once
     * for the starting subject.
     */
    public void chageFragment(Fragment f1) {
        FragmentManager fsm = getSupportFragmentManager();
        FragmentTransaction transaction = fsm.beginTransaction();
        transaction.add(R.id.everydayFLayout,f1).show(f1).commit();
    }

    private void addOnClick() {
        tabMathlayout.setOnClickListener(this);
        tabEnglishlayout.setOnClickListener(this);
        tabPoliticslayout.setOnClickListener(this);
    }

    /**
     * Only fragments already created are hidden; null ones were never added, so there is nothing
     * to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mathFragment != null) {
            transaction.hide(mathFragment);
        }
        if (englishFragment != null) {
            transaction.hide(englishFragment);
        }
        if (politicsFragment != null) {
            transaction.hide(politicsFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // A single transaction hides every fragment and then adds or shows the chosen one, so the
        // switch is committed as one change.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        setDownLoadLayout();
        // For example, if the activity opens on English and the user taps math, English is hidden,
        // math is still null so it is created and added, and a later tap on English hides math and
        // shows the existing English fragment.
        switch (v.getId()) {
            case R.id.tab_mathlayout://数学
                textMathtext.setTextColor(getResources().getColor(R.color.public_green));
                tabMathLine.setVisibility(View.VISIBLE);
                if (mathFragment == null) {
                    mathFragment = EverydayMathFragment.getInstance();
                    transaction.add(R.id.everydayFLayout, mathFragment);
                } else {
                    transaction.show(mathFragment);
                }
                break;
            case R.id.tab_englishlayout://英语
                textEnglishtext.setTextColor(getResources().getColor(R.color.public_green));
                tabEnglishLine.setVisibility(View.VISIBLE);
                if (englishFragment == null) {
                    englishFragment = EverydayEnglishFragment.getInstance();
                    transaction.add(R.id.everydayFLayout, englishFragment);
                } else {
                    transaction.show(englishFragment);
                }

                break;
            case R.id.tab_politicslayout://政治
                textPoliticstext.setTextColor(getResources().getColor(R.color.public_green));
                tabPoliticsLine.setVisibility(View.VISIBLE);
                if (politicsFragment == null) {
                    politicsFragment = EverydayPoliticsFragment.getInstance();
                    transaction.add(R.id.everydayFLayout, politicsFragment);
                } else {
                    transaction.show(politicsFragment);
                }
                break;
        }
        // Listeners are set only on the three tab layouts, so one case always matches before this
        // commit.
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        everydayListActivity = null;
    }

    /**
     * Only stores the name; the tabs and fragments are not changed, and initView has already read
     * its own copy from the intent.
     */
    public void changeData(String name) {
        this.name = name;
    }

    public void changeFragmentData(String name) {
        setDownLoadLayout();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        // The keys here are the Chinese subject labels, not the everyday_* keys that initView
        // uses; any other value, including null, selects math.
        if ("英语".equals(name)) {
            textEnglishtext.setTextColor(getResources().getColor(R.color.public_green));
            tabEnglishLine.setVisibility(View.VISIBLE);
            if (englishFragment == null) {
                englishFragment = EverydayEnglishFragment.getInstance();
                transaction.add(R.id.everydayFLayout, englishFragment);
            } else {
                transaction.show(englishFragment);
            }
        } else if ("政治".equals(name)) {
            textPoliticstext.setTextColor(getResources().getColor(R.color.public_green));
            tabPoliticsLine.setVisibility(View.VISIBLE);
            if (politicsFragment == null) {
                politicsFragment = EverydayPoliticsFragment.getInstance();
                transaction.add(R.id.everydayFLayout, politicsFragment);
            } else {
                transaction.show(politicsFragment);
            }

        } else {
            textMathtext.setTextColor(getResources().getColor(R.color.public_green));
            tabMathLine.setVisibility(View.VISIBLE);
            if (mathFragment == null) {
                mathFragment = EverydayMathFragment.getInstance();
                transaction.add(R.id.everydayFLayout, mathFragment);
            } else {
                transaction.show(mathFragment);
            }
        }

        transaction.commit();
    }


    /**
     * Greys all three labels with public_text9 and hides all underlines; callers then highlight
     * the one selected tab.
     */
    public void setDownLoadLayout() {
        textMathtext.setTextColor(getResources().getColor(R.color.public_text9));
        textEnglishtext.setTextColor(getResources().getColor(R.color.public_text9));
        textPoliticstext.setTextColor(getResources().getColor(R.color.public_text9));
        tabMathLine.setVisibility(View.GONE);
        tabEnglishLine.setVisibility(View.GONE);
        tabPoliticsLine.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
