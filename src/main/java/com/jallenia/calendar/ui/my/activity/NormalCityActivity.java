/*
 * Shows one level of a city picker as a four-column grid and moves down through levels by
 * relaunching itself. The Place passed in the "Place" extra names the level: its name becomes the
 * title and its id is sent to the view model, whose city LiveData fills the shared adapter.
 * Tapping a level-"2" entry opens another instance for that entry. Tapping a level-"3" entry
 * returns to EditProfileActivity and posts the choice on EventBus.
 */
package com.jallenia.calendar.ui.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallenia.base.data.model.Place;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityNormalCityBinding;
import com.jallenia.calendar.ui.my.adapter.ChooseCityChildAdapter;
import com.jallenia.calendar.ui.my.viewmodel.CityViewModel;
import com.jallenia.calendar.view.decoration.GridDividerItemDecoration;

import java.util.List;

import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.DimenUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * 城市二级菜单
 */
public final class NormalCityActivity extends AdBaseActivity<CityViewModel, ActivityNormalCityBinding> {
    public static final Companion companion = new Companion();

    /**
     * Built on first use by ChooseCityAdapterProvider, and the same adapter is reached from the
     * observer, the grid and the click handler through getCityAdapter.
     */
    private final Lazy cityAdapterLazy = LazyKt.lazy(ChooseCityAdapterProvider.INSTANCE);
    /**
     * Null when the starting intent carries no "Place" extra, and the title and the load request
     * then fall back to empty strings.
     */
    private Place place;

    private final ChooseCityChildAdapter getCityAdapter() {
        return (ChooseCityChildAdapter) this.cityAdapterLazy.getValue();
    }

    private void onCityItemClick(int position) {
        // getOrNull yields null for a position outside the current data, so such a click does
        // nothing.
        Place selected = (Place) CollectionsKt.getOrNull(getCityAdapter().getData(), position);
        if (selected != null) {
            String level = selected.getLevel();
            // A missing level becomes an empty string, which matches neither branch below, so the
            // tap is ignored.
            if (level == null) {
                level = "";
            }
            if (Intrinsics.areEqual(level, "2")) {
                // 进入下一级城市列表
                Intent intent = new Intent(getMContext(), NormalCityActivity.class);
                // Copying every current extra carries the "Type" value down to later levels, and
                // the "Place" put next replaces the copied one, so the new screen loads the
                // children of the tapped entry.
                intent.putExtras(getIntent());
                intent.putExtra("Place", selected);
                startActivity(intent);
            } else if (Intrinsics.areEqual(level, "3")) {
                int type = getIntent().getIntExtra("Type", 0);
                Intent intent = new Intent(getMContext(), EditProfileActivity.class);
                // If an EditProfileActivity is already in the task, these flags bring it back and
                // finish the city screens above it instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // The event carries the "Type" value (0 when the extra is absent) together with
                // the chosen place for EventBus subscribers.
                EventBus.getDefault().post(new ChooseCityEvent(type, selected));
            }
        }
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_city;
    }

    @Override
    protected void initDataObserver() {
        // 城市列表更新后刷新适配器
        final class CityListCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List list) {
                // Each emitted list replaces the adapter's whole data set.
                getCityAdapter().setList(list);
            }

            CityListCallback() {
                super(1);
            }
        }
        getMViewModel().getCityLiveData().observe(this, new LiveDataFunctionObserver(new CityListCallback()));
    }

    @Override
    protected void initVar() {
        super.initVar();
        this.place = getIntent().getParcelableExtra("Place");
    }

    @Override
    protected void initView() {
        ActivityNormalCityBinding binding = getMDataBinding();
        binding.ivBack.setOnClickListener(view -> onBackPressed());
        TextView textView = binding.tvTitle;
        Place place = this.place;
        textView.setText(place != null && place.getName() != null ? place.getName() : "");
        RecyclerView recyclerView = binding.recyclerView;
        // Four columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DimenUtils.dp(14), DimenUtils.dp(18), 0));
        recyclerView.setAdapter(getCityAdapter());
        getCityAdapter().setOnItemClickListener((adapter, view, position) -> onCityItemClick(position));
    }

    @Override
    protected void loadData() {
        super.loadData();
        Place place = this.place;
        // For a place with id 12 this requests "12", and without a place the request is made with
        // an empty string.
        getMViewModel().doSelectCity(place != null ? String.valueOf(place.getId()) : "");
    }

    @Override
    public View getStatusBarView() {
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "vStatusBar");
        return view;
    }

    public static final class Companion {
        private Companion() {}
    }
}
