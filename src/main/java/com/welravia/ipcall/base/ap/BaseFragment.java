/*
 * Abstract fragment base that drives subclasses through a fixed setup order and tracks whether the
 * fragment is visibly on top. onCreate calls beforeCreate; onCreateView calls createView and then
 * fills annotated fields from the returned view through ViewUtils; onActivityCreated calls
 * bindView and then afterCreate, so injected fields are ready when bindView runs. isTopShowing is
 * recomputed from the hidden and resumed flags in each visibility callback. onDetach clears the
 * support library's private child fragment manager field by reflection.
 */
package com.welravia.ipcall.base.ap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welravia.ipcall.base.injection.helper.ViewUtils;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * True only while resumed and not hidden; it is cleared on saving state, pausing, stopping and
     * destroying the view.
     */
    protected boolean isTopShowing;
    protected boolean isViewCreated = false;

    private boolean isHidden;
    /**
     * Tracked separately from isHidden because onHiddenChanged and onResume each need the other
     * flag to decide isTopShowing.
     */
    private boolean isResume;

    protected LayoutInflater mLayoutInflater;

    /**
     * 初始化之前创建的操作
     */
    protected  void beforeCreate(){};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        View view = createView(inflater, container, savedInstanceState);
        // Injection runs against the freshly inflated view before isViewCreated is set, so
        // subclasses can rely on annotated view fields from bindView onward.
        ViewUtils.inject(this, view);
        isViewCreated = true;
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindView(savedInstanceState);
        afterCreate();
    }

    /**
     * 初始化view
     */
    protected abstract void bindView(Bundle savedInstanceState);

    /**
     * 全部创建完成后的操作
     */
    protected void afterCreate() {
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void  onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once state has been saved, the fragment counts as no longer on top, even though it may
        // still be visible.
        isTopShowing=false;
    }
    @Override
    public void onHiddenChanged (boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden=hidden;
        // E.g. shown while resumed gives true; shown while paused gives false until the next
        // onResume sets it.
        if(!hidden&&isResume){
            isTopShowing=true;
        }else{
            isTopShowing=false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isResume=true;
        // A fragment resumed while hidden stays not on top until onHiddenChanged(false) arrives.
        if(!isHidden){
            isTopShowing=true;
        }else{
            isTopShowing=false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume=false;
        isTopShowing=false;
    }
    @Override
    public void onStop() {
        super.onStop();
        isResume=false;
        isTopShowing=false;
    }

    @Override
    public void onDestroyView() {
        isTopShowing=false;
        super.onDestroyView();
    }

    /**
     * Default of false for subclasses that do not handle the back key.
     */
    public boolean onBackPress() {
        return false;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The private field is looked up by name; if it is absent, the exception is only
            // printed and detaching still completes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

}
