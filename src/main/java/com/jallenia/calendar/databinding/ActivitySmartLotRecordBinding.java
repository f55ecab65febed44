/*
 * Gives a screen typed access to its SmartRefreshLayout, RecyclerView, back button and status bar
 * view, each found once by id when bind wraps the inflated root.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySmartLotRecordBinding implements ViewBinding {
    private final View rootView;
    public final View vStatusBar;
    public final View ivBack;
    /**
     * Typed as SmartRefreshLayout from com.scwang.smart.refresh.layout, so the layout must use
     * that class or a subclass under this id.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivitySmartLotRecordBinding(View rootView) {
        this.rootView = rootView;
        vStatusBar = rootView.findViewById(R.id.vStatusBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySmartLotRecordBinding bind(View rootView) {
        return new ActivitySmartLotRecordBinding(rootView);
    }
}
