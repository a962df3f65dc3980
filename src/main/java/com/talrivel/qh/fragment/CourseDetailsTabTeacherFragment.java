/*
 * Lists a course's teachers. onCreateView binds rc_teacher and attaches a
 * DetailsTeacherListAdapter, and setValue parses a JSON array string and hands it to that adapter,
 * so setValue needs the view to have been created first. One instance is shared through
 * getInstance and dropped in onDestroy.
 */
package com.talrivel.qh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.adapter.DetailsTeacherListAdapter;

import org.json.JSONArray;
import org.json.JSONException;

public class CourseDetailsTabTeacherFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.rc_teacher)
    RecyclerView rc_teacher;
    private DetailsTeacherListAdapter teacherListAdapter;
    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= View.inflate(getContext(), R.layout.fg_course_details_tab_teacher,null);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    public void setValue(String teacherInfo){//获取activity传过来的TeacherJSA
        Log.e("TabTeacherFragment=",teacherInfo);
        try {
            // Text that is not a JSON array prints the trace and leaves the list as it was.
            JSONArray teacherJsa = new JSONArray(teacherInfo);
            teacherListAdapter.setData(teacherJsa);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initLayout() {
        // Nested scrolling is off, so the list does not start nested scrolls with an enclosing
        // scrolling parent.
        rc_teacher.setNestedScrollingEnabled(false);
        rc_teacher.setLayoutManager(new LinearLayoutManager(getActivity()));
        teacherListAdapter = new DetailsTeacherListAdapter(getActivity());
        rc_teacher.setAdapter(teacherListAdapter);
        addOnClick();
    }

    private void addOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // Skipped while there is no view; otherwise the root view is hidden with View.GONE when
        // the menu is not visible.
        if(getView() != null){
            getView().setVisibility(menuVisibile? View.VISIBLE:View.GONE);
        }
    }

    public static CourseDetailsTabTeacherFragment instance;
    /**
     * Lazily created and kept in a static field, so every call returns the same fragment until it
     * is destroyed.
     */
    public static CourseDetailsTabTeacherFragment getInstance() {
        if(instance ==null){
            instance = new CourseDetailsTabTeacherFragment();
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only when it still points at this fragment, so destroying an
        // older copy does not drop a newer shared one.
        if (instance == this) {
            instance = null;
        }
    }

}
