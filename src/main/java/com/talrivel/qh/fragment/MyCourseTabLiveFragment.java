/*
 * Switches between four live-course lists, each with a tab header made of a label, an underline
 * image and a clickable layout, and shows the chosen child fragment inside liveCourseFLayout. When
 * the view is built, Butter Knife fills the header fields. initLayout then greys every header,
 * highlights the first one and shows the shared MyCourseTabBeginFragment instance. Each click runs
 * one transaction that hides every child created so far, greys all headers, highlights the clicked
 * one, adds or shows its child and asks it to refresh. Children go into the activity's support
 * fragment manager, using a container id from this fragment's layout.
 */
package com.talrivel.qh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class MyCourseTabLiveFragment extends Fragment implements View.OnClickListener {
    /**
     * Backs getInstance; all callers share this object.
     */
    private static MyCourseTabLiveFragment instance;
    /**
     * Bound fields are assigned directly by the view binder, so they must stay non-private; they
     * hold views only after ButterKnife.bind in onCreateView.
     */
    @Bind(R.id.text_begin)
    TextView text_begin;//开课中文字
    @Bind(R.id.tab_begin_line)
    ImageView tab_begin_line;
    @Bind(R.id.tab_begin)
    LinearLayout tab_begin;

    @Bind(R.id.text_living)
    TextView textLiving;//直播中文字
    @Bind(R.id.tab_living_line)
    ImageView tabLivingLine;
    @Bind(R.id.tab_living)
    LinearLayout tabLiving;

    @Bind(R.id.text_notstartedtext)
    TextView textNotStartedText;//未开始文字
    @Bind(R.id.tab_notstarted_line)
    ImageView tabNotStartedLine;
    @Bind(R.id.tab_notstartedlayout)
    LinearLayout tabNotStartedLayout;

    @Bind(R.id.text_overtext)
    TextView textOverText;//已结束文字
    @Bind(R.id.tab_over_line)
    ImageView tabOverLine;
    @Bind(R.id.tab_overlayout)
    LinearLayout tabOverLayout;
    @Bind(R.id.liveCourseFLayout)
    FrameLayout liveCourseFLayout;

    /**
     * Set by initLayout and used by onClick, so clicks rely on initLayout having run first.
     */
    private FragmentManager fragmentManager;
    private boolean isFrist = true;
    private String name;
    /**
     * Each child is created on its first selection and reused later; a null reference means that
     * tab has not been opened yet, so hideFragments skips it. beginFragment is filled in
     * initLayout instead.
     */
    private MyCourseTabBeginFragment beginFragment;
    private MyCourseOverFragment overFragment;
    private MyCourseLivingFragment livingFragment;
    private MyCourseNotStartedFragment notStartedFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fg_mycourse_tab_live, null);
        // Binding must come before initLayout and addOnClik, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initLayout();
        addOnClik();
        return view;
    }

    private void initLayout() {
        fragmentManager = getActivity().getSupportFragmentManager();
        //重置所有标签
        setDownLoadLayout();
        //默认选择第一个
        text_begin.setTextColor(getResources().getColor(R.color.public_green));
        tab_begin_line.setVisibility(View.VISIBLE);
        // Uses the shared getInstance object, so the same begin child comes back each time this
        // view is built; chageFragment adds it only if it is not added yet.
        beginFragment = MyCourseTabBeginFragment.getInstance();
        chageFragment(beginFragment);
    }

    //设置布局
    private void setDownLoadLayout() {
        // Greys all four labels and hides all four underlines; each caller then highlights exactly
        // one tab, so only one looks selected.
        text_begin.setTextColor(getResources().getColor(R.color.public_text9));
        textLiving.setTextColor(getResources().getColor(R.color.public_text9));
        textNotStartedText.setTextColor(getResources().getColor(R.color.public_text9));
        textOverText.setTextColor(getResources().getColor(R.color.public_text9));
        tab_begin_line.setVisibility(View.GONE);
        tabLivingLine.setVisibility(View.GONE);
        tabNotStartedLine.setVisibility(View.GONE);
        tabOverLine.setVisibility(View.GONE);
    }

    //切换fragment
    public void chageFragment(Fragment fragment) {
        // Adds the fragment to liveCourseFLayout unless it is already added, then shows it.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.liveCourseFLayout, fragment);
        }
        // commit schedules the transaction, and the fragment manager runs it later on the main
        // thread.
        transaction.show(fragment).commit();
    }

    private void addOnClik() {
        tab_begin.setOnClickListener(this);
        tabLiving.setOnClickListener(this);
        tabNotStartedLayout.setOnClickListener(this);
        tabOverLayout.setOnClickListener(this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The hides, the header reset and the chosen add or show all share this one transaction,
        // so the fragment swap happens as a single change when committed.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The hides include the tab being clicked, but the later show in the same transaction is
        // applied after the hide, so that child ends up visible. Example: with begin and living
        // created, clicking living queues hide(begin), hide(living), show(living).
        hideFragments(fragmentTransaction);
        setDownLoadLayout();
        switch (v.getId()) {
            case R.id.tab_begin://开课中
                text_begin.setTextColor(getResources().getColor(R.color.public_green));
                tab_begin_line.setVisibility(View.VISIBLE);
                // Normally non-null because initLayout sets it; this branch creates a separate
                // instance with new, not getInstance. Both branches call onRefresh on every
                // selection, not only the first.
                if (beginFragment == null) {
                    beginFragment = new MyCourseTabBeginFragment();
                    fragmentTransaction.add(R.id.liveCourseFLayout, beginFragment);
                    beginFragment.onRefresh();
                } else {
                    fragmentTransaction.show(beginFragment);
                    beginFragment.onRefresh();
                }
                break;

            case R.id.tab_living://直播中
                textLiving.setTextColor(getResources().getColor(R.color.public_green));
                tabLivingLine.setVisibility(View.VISIBLE);
                if (livingFragment == null) {
                    livingFragment = new MyCourseLivingFragment();
                    fragmentTransaction.add(R.id.liveCourseFLayout, livingFragment);
                    livingFragment.onRefresh();
                } else {
                    fragmentTransaction.show(livingFragment);
                    livingFragment.onRefresh();
                }
                break;

            case R.id.tab_notstartedlayout://未开始
                textNotStartedText.setTextColor(getResources().getColor(R.color.public_green));
                tabNotStartedLine.setVisibility(View.VISIBLE);
                if (notStartedFragment == null) {
                    notStartedFragment = new MyCourseNotStartedFragment();
                    fragmentTransaction.add(R.id.liveCourseFLayout, notStartedFragment);
                    notStartedFragment.onRefresh();
                } else {
                    fragmentTransaction.show(notStartedFragment);
                    notStartedFragment.onRefresh();
                }
                break;

            case R.id.tab_overlayout://已结束
                textOverText.setTextColor(getResources().getColor(R.color.public_green));
                tabOverLine.setVisibility(View.VISIBLE);
                if (overFragment == null) {
                    overFragment = new MyCourseOverFragment();
                    fragmentTransaction.add(R.id.liveCourseFLayout, overFragment);
                    overFragment.onRefresh();
                } else {
                    fragmentTransaction.show(overFragment);
                    overFragment.onRefresh();
                }
                break;
        }
        // The header colours above change at once, while the fragment swap waits until the manager
        // runs this transaction.
        fragmentTransaction.commit();

    }

    /**
     * Only children created so far are hidden, so no hide is queued for a null reference.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (beginFragment != null) {
            fragmentTransaction.hide(beginFragment);
        }
        if (livingFragment != null) {
            fragmentTransaction.hide(livingFragment);
        }
        if (notStartedFragment != null) {
            fragmentTransaction.hide(notStartedFragment);
        }
        if (overFragment != null) {
            fragmentTransaction.hide(overFragment);
        }
    }

    /**
     * Creates one shared instance on the first call; every later call returns that same object.
     */
    public static MyCourseTabLiveFragment getInstance() {
        if (instance == null) {
            instance = new MyCourseTabLiveFragment();
        }
        return instance;
    }
}
