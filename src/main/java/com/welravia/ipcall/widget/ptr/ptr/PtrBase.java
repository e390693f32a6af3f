/*
 * Wraps a pull-to-refresh frame around one content view and an empty-state view, which sit in
 * sibling containers so that one is shown while the other is hidden. The constructor inflates the
 * base layout, applies the optional background and empty-layout attributes, and installs a default
 * header. It also installs a handler that decides when a pull may start and passes each refresh on
 * to a registered listener. A pull check asks a PtrChecker first, then a separate check view, then
 * the content view.
 */
package com.welravia.ipcall.widget.ptr.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.welravia.ipcall.R;
import com.welravia.ipcall.widget.ptr.PtrDefHeader;
import com.welravia.ipcall.widget.ptr.PtrHeaderBase;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class PtrBase<T extends View> extends RelativeLayout implements PtrBaseInterface<T> {
    /**
     * 可刷新的内容
     */
    protected T mContentView;
    /**
     * 容器
     */
    protected PtrFrameLayout mPtrFrame;
    /**
     * 容器
     */
    protected RelativeLayout mEmptyViewContainer, mRlContent;
    /**
     * 用于判断能否下拉刷新的View
     */
    protected View mCheckPtrView;
    /**
     * 判断是否能刷新
     */
    protected PtrChecker mPtrChecker;
    /**
     * 刷新监听
     */
    protected RefreshListener mRefreshListener;
    /**
     * content background and empty layout
     */
    protected int mContentBkgId, mEmptyLayoutId;
    /**
     * header
     */
    protected PtrHeaderBase mHeader;

    public PtrBase(Context context) {
        this(context, null);
    }

    public PtrBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The views must be looked up first because setRefresh and
     * setEmptyView use the frame and the empty container.
     */
    public PtrBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Xml
        LayoutInflater.from(context).inflate(R.layout.ptr_base, this, true);

        // view
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.ffcs_ptr_ptr_frame);
        mEmptyViewContainer = (RelativeLayout) findViewById(R.id.ffcs_ptr_rl_empty_container);
        mRlContent = (RelativeLayout) findViewById(R.id.ffcs_ptr_rl_content);

        // -1 is the default for both resource attributes and marks them as unset. An unset empty
        // layout falls back to ptr_listview_empty below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ptr);
        mContentBkgId = ta.getResourceId(R.styleable.ptr_content_bkg, -1);
        mEmptyLayoutId = ta.getResourceId(R.styleable.ptr_empty_layout, -1);
        if (-1 != mContentBkgId) {
            mRlContent.setBackgroundResource(mContentBkgId);
        }
        setRefresh();

        if (-1 != mEmptyLayoutId) {
            setEmptyView(mEmptyLayoutId);
        } else {
            setEmptyView(R.layout.ptr_listview_empty);
        }
    }

    /**
     * The header is registered as the frame's header view and as a UI handler, so it is drawn and
     * is also told about pull and refresh state changes.
     */
    private void setRefresh() {
        mHeader = new PtrDefHeader(getContext());
        mPtrFrame.setHeaderView(mHeader);
        mPtrFrame.addPtrUIHandler(mHeader);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A custom checker overrides every view-based rule below.
                if (mPtrChecker != null) {
                    return mPtrChecker.checkCanDoRefresh();
                }
                if (mCheckPtrView != null) {
                    // With a vertical LinearLayoutManager (GridLayoutManager is a subclass), a
                    // pull is allowed only at scroll offset 0: offset 0 returns true and offset
                    // 120 returns false. Any other check view uses the library's default
                    // top-of-content test.
                    if (mCheckPtrView instanceof RecyclerView
                            && ((RecyclerView) mCheckPtrView).getLayoutManager() instanceof LinearLayoutManager
                            && ((LinearLayoutManager) ((RecyclerView) mCheckPtrView).getLayoutManager())
                            .getOrientation() == LinearLayoutManager.VERTICAL) {
                        return !(((RecyclerView) mCheckPtrView).computeVerticalScrollOffset() > 0);
                    } else {
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCheckPtrView, header);
                    }
                } else if (mContentView != null) {
                    if (mContentView instanceof RecyclerView) {
                        // Unlike the check view, a content RecyclerView with any other layout
                        // manager never allows a pull.
                        if (((RecyclerView) mContentView).getLayoutManager() instanceof LinearLayoutManager
                                && ((LinearLayoutManager) ((RecyclerView) mContentView).getLayoutManager())
                                .getOrientation() == LinearLayoutManager.VERTICAL) {
                            return !(((RecyclerView) mContentView).computeVerticalScrollOffset() > 0);
                        } else {
                            Log.e("ptr error", "RecyclerView layoutmanager must be LinearLayoutManager  and vertical");
                            return false;
                        }
                    } else {
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mContentView, header);

                    }
                } else {
                    // Neither a check view nor a content view has been set, so pulling is refused.
                    Log.e("ptr error", "you have no view to pulltorefresh");
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a listener, the refresh ends at once so the header does not stay in its
                // refreshing state. With a listener, the listener must end it, for example through
                // PtrView.refreshSuccess or refreshFailure.
                if (mRefreshListener != null) {
                    mRefreshListener.refresh();
                } else {
                    mPtrFrame.refreshComplete();
                }
            }
        });
    }

    /**
     * set Header
     */
    @Override
    public <K extends PtrHeaderBase> void setHeader(K header) {
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // The old header's key is read before mHeader is replaced, so a key set through
        // setLastUpdateKey carries over to the new header. An empty key leaves the new header's
        // own key in place.
        if (!TextUtils.isEmpty(mHeader.getLastUpdateTimeKey())) {
            header.setLastUpdateTimeKey(mHeader.getLastUpdateTimeKey());
        }
        mHeader = header;
    }

    /**
     * setlastupdateKey
     */
    public void setLastUpdateKey(String key) {
        // Only the current header receives the key; a header set later inherits it through
        // setHeader.
        mHeader.setLastUpdateTimeKey(key);
    }

    /**
     * auto refresh
     */
    @Override
    public void autoRefresh() {
        // Posted to the frame so the scroll and the refresh run later on the UI thread, after
        // messages already queued.
        mPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                // The check view, when set, is the one scrolled to the top; otherwise the content
                // view is used. One of the two must be set.
                View view;
                if (mCheckPtrView != null) {
                    view = mCheckPtrView;
                } else {
                    view = mContentView;
                }
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setSelection(0);
                } else if (view instanceof RecyclerView) {
                    ((RecyclerView) view).scrollToPosition(0);
                } else {
                    view.scrollTo(0, 0);
                }
                mPtrFrame.autoRefresh();
            }
        });
    }

    /**
     * set empty Layout
     */
    @Override
    public void setEmptyView(View view) {
        // The container keeps only the view set here, and getEmptyView returns it as the first
        // child.
        mEmptyViewContainer.removeAllViews();
        mEmptyViewContainer.addView(view);
    }

    /**
     * set empty Layout
     */
    @Override
    public void setEmptyView(int resId) {
        // The view is inflated with no parent, so layout_ attributes on the resource's root are
        // not applied.
        View view = LayoutInflater.from(getContext()).inflate(resId, null);
        mEmptyViewContainer.removeAllViews();
        mEmptyViewContainer.addView(view);
    }

    /**
     * get EmptyView
     */
    @Override
    public View getEmptyView() {
        if (mEmptyViewContainer.getChildCount() > 0){
            return mEmptyViewContainer.getChildAt(0);
        }else{
            return null;
        }
    }
    /**
     * set comtent View
     */
    @Override
    public void setRefreshView(T view) {
        // A view can have only one parent, so it is detached from its current parent before it
        // joins the content container.
        if (view.getParent() != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        mRlContent.addView(view);
        mContentView = view;
        // New content starts hidden behind the empty view until showContentView is called.
        showEmptyView();
    }

    /**
     * get content View
     */
    @Override
    public T getRefreshView() {
        return mContentView;
    }

    /**
     * show empty view
     */
    @Override
    public void showEmptyView() {
        // Requires setRefreshView to have been called, because the content view is hidden here.
        mEmptyViewContainer.setVisibility(VISIBLE);
        mContentView.setVisibility(GONE);
    }

    /**
     * show content view
     */
    @Override
    public void showContentView() {
        mEmptyViewContainer.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
    }

    /**
     * get the Ptr-frame
     */
    public PtrFrameLayout getPtrFrame(){
        return this.mPtrFrame;
    }

    /**
     * set CheckPtrView
     */
    public void setCheckPtrView(View mCheckPtrView) {
        // When set, this view replaces the content view in the pull check and as the scroll target
        // of autoRefresh. A PtrChecker still takes precedence in the pull check.
        this.mCheckPtrView = mCheckPtrView;
    }

    /**
     * disable pull to refresh when moving horizontally
     */
    @Override
    public void disableWhenHorizontalMove(boolean disable) {
        this.mPtrFrame.disableWhenHorizontalMove(disable);
    }

    /**
     * setPtrChecker
     */
    public void setPtrChecker(PtrChecker mPtrChecker) {
        this.mPtrChecker = mPtrChecker;
    }
}
