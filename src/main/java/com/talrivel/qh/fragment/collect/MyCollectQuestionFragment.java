/*
 * Shows the user's favorited questions grouped by subject, with a list of category tabs above the
 * questions favorited in the selected one. Loading runs in two steps: getQuestionCategory fetches
 * the categories, restores the earlier selection by subject id, and then calls getQuestions for
 * the selected subject. Tapping a tab or pulling to refresh goes through onRefresh, which reloads
 * only the questions once a tab is selected. categoryId holds the selected subject id, shared by
 * these steps and by the row tap that opens a question. Categories are refetched on every resume.
 */
package com.talrivel.qh.fragment.collect;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.NoDoubleClickUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.adapter.CollectCategoryAdapter;
import com.talrivel.qh.adapter.MyCollectQuestionAdapter;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.CollectCategory;
import com.talrivel.qh.bean.CollectQuestion;
import com.talrivel.qh.bean.CollectQuestionBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.SpaceItemDecoration;

/**
 * 我的收藏中练习tab
 */
public class MyCollectQuestionFragment extends BaseFragment implements OnRefreshListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView mRcvListQuestionTab;
    SwipeMenuRecyclerView mQuestionsView;
    LinearLayout layout_empty;

    private CollectCategoryAdapter mCategoryAdapter;
    private MyCollectQuestionAdapter mCollectQuestionAdapter;

    private long resumeTime;

    /**
     * Holds the subject id of the selected category, empty until one is chosen, and is passed
     * along when a question is opened.
     */
    String categoryId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_question, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When a tab is selected, its subject id is recorded and only that subject's questions are
        // refetched. With no selection, for example before any category has loaded, the categories
        // are fetched first, and they in turn load the questions.
        if (mCategoryAdapter.getSelectedItem() != null) {
            categoryId = mCategoryAdapter.getSelectedItem().getSubjectId();
            getQuestions(mCategoryAdapter.getSelectedItem().getSubjectId());
        } else {
            getQuestionCategory();
        }
    }

    @Override
    public void onHiddenChanged(boolean isFragmentShow) {
        super.onHiddenChanged(isFragmentShow);
    }

    @Override
    public View initView() {

        refreshLayout.setOnRefreshListener(this);

        //初始化tab
        mCategoryAdapter = new CollectCategoryAdapter();
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((CollectCategoryAdapter) adapter).setSelectedItem(position);
                // The selection must change before autoRefresh, because onRefresh reads the
                // selected item to decide what to fetch.
                refreshLayout.autoRefresh();//通过刷新来取数据
            }
        });
        // Tabs are spaced 20 dp apart and question rows 8 dp apart.
        mRcvListQuestionTab.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mRcvListQuestionTab.getContext(), 20), 0));
        mRcvListQuestionTab.setAdapter(mCategoryAdapter);

        //初始化QA List
        mCollectQuestionAdapter = new MyCollectQuestionAdapter();
        mQuestionsView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mQuestionsView.getContext(), 8), 1));
        mQuestionsView.setAdapter(mCollectQuestionAdapter);

        mCollectQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the question's detail page with the row's type as a string and the current
                // categoryId; taps for which isDoubleClick reports true are ignored.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    CollectQuestionBean item = mCollectQuestionAdapter.getItem(position);
                    if (item != null) {
                        PumchWebActivity.startVipTeacherTiDetail(getContext(), item.getType() + "", categoryId);
                    }
                }
            }
        });
        return null;
    }

    /**
     * Starts the refresh animation and fetches the categories directly; the fetch callbacks finish
     * the refresh.
     */
    @Override
    protected void loadData() {

        //加载数据
        refreshLayout.autoRefreshAnimationOnly();
        getQuestionCategory();
    }

    /**
     * 请求收藏题目的科目分类
     */
    private void getQuestionCategory() {
        OkHttpClientManager.getAsyn(HTTPInterface.COLLECT_QUESTION_CATEGORIES + "?type=2", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//结束刷新动画
                }
            }

            @Override
            public void onResponse(String response) {
                // The spinner stops as soon as the categories arrive, before the questions request
                // starts; getQuestions stops it again when it completes.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//结束刷新动画
                }
                CollectCategory categoryData = GsonUtils.fromJson(response, CollectCategory.class);

                if (categoryData != null && categoryData.getStatus() == 0 && categoryData.getData() != null) {
                    // layout_empty is null only after unbind, so a response that arrives after the
                    // view is gone is dropped here.
                    if (layout_empty == null) return;
                    if (categoryData.getData() != null && !categoryData.getData().isEmpty()) {

                        // categoryId is taken from the current selection, and the selection then
                        // moves to the category with the same subject id in the new list. With
                        // subject B selected and new categories A, B, C, the position becomes 1;
                        // if B is gone it falls back to 0. With no earlier id, the position stays
                        // as it was.
                        if (mCategoryAdapter.getSelectedItem() != null) {
                            categoryId = mCategoryAdapter.getSelectedItem().getSubjectId();
                        }
                        if (!TextUtils.isEmpty(categoryId)) {
                            mCategoryAdapter.mSelectedPosition = 0;
                            for (int i = 0; i < categoryData.getData().size(); i++) {
                                if (categoryId.equals(categoryData.getData().get(i).getSubjectId())) {
                                    mCategoryAdapter.mSelectedPosition = i;
                                    break;
                                }
                            }
                        }
                        // After the new data is set, the selected item is read again so that
                        // categoryId matches the restored position. If nothing is selected, the
                        // questions request carries an empty subject id.
                        mCategoryAdapter.setNewData(categoryData.getData());
                        if (mCategoryAdapter.getSelectedItem() != null) {
                            categoryId = mCategoryAdapter.getSelectedItem().getSubjectId();
                        }

                        getQuestions(mCategoryAdapter.getSelectedItem() != null ? mCategoryAdapter.getSelectedItem().getSubjectId() : "");

                        mRcvListQuestionTab.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mRcvListQuestionTab, View.VISIBLE);
                        mQuestionsView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mQuestionsView, View.VISIBLE);
                        layout_empty.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layout_empty, View.GONE);

                    } else if (categoryData.getData() != null && categoryData.getData().isEmpty()) {
                        // An empty category list hides both lists and shows only the placeholder;
                        // no questions are requested.
                        layout_empty.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layout_empty, View.VISIBLE);
                        mRcvListQuestionTab.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRcvListQuestionTab, View.GONE);
                        mQuestionsView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mQuestionsView, View.GONE);
                    }
                } else {
                    Logger.i("no favorite question category list!");
                }
            }
        });
    }

    /**
     * 请求收藏的题目
     */
    private void getQuestions(String subjectId) {

        OkHttpClientManager.getAsyn(HTTPInterface.COLLECT_QUESTION_LIST + "?subjectId=" + subjectId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//结束刷新动画
                }
            }

            @Override
            public void onResponse(String response) {
                CollectQuestion questionData = GsonUtils.fromJson(response, CollectQuestion.class);

                if (questionData != null && questionData.getStatus() == 0 && questionData.getData() != null) {
                    // An empty list also replaces the adapter's current data. The placeholder
                    // below is shown for that case.
                    if (questionData.getData() != null) {
                        mCollectQuestionAdapter.setNewData(questionData.getData());
                    }
                } else {
                    Logger.i("no favorite question list!");
                }

                if (layout_empty == null) return;
                // The placeholder shows only for a well-formed empty list; a parse failure or
                // missing data hides it and leaves the earlier questions in the adapter.
                if (questionData != null && questionData.getData() != null && questionData.getData().isEmpty()) {
                    layout_empty.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layout_empty, View.VISIBLE);
                } else {
                    layout_empty.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layout_empty, View.GONE);
                }

                // The spinner stops after the placeholder is updated; the early return above skips
                // this only once the views are unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//结束刷新动画
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the categories, and through them the selected subject's questions, each time
        // the fragment resumes, keeping the selection by subject id.
        getQuestionCategory();
    }
}
