/*
 * Exposes one fragment layout's views as fields: a title bar, a pull-to-refresh container, a list
 * and two top background images. Each is found once by id under the root passed to bind.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.jallenia.calendar.R;

public final class FragmentWeatherBinding implements ViewBinding {
    private final View rootView;
    public final View titleBar;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ImageView ivBgTop;
    public final ImageView ivBgTopImg;

    /**
     * The layout ids are snake_case and the fields are camelCase. A field is null when the root's
     * tree has no view with its id, because findViewById returns null.
     */
    private FragmentWeatherBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        ivBgTop = rootView.findViewById(R.id.iv_bg_top);
        ivBgTopImg = rootView.findViewById(R.id.iv_bg_top_img);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentWeatherBinding bind(View rootView) {
        return new FragmentWeatherBinding(rootView);
    }
}
