/*
 * Shows a compass screen for one lunar day: a dial turned by live heading readings, and five small
 * labels for the day's wealth, joy, fortune, yang-noble and yin-noble deity directions placed
 * around the dial's rim. A CompassSensor created in onCreate reports headings to a listener that
 * hops onto the UI thread, animates the dial and then repositions the labels, so labels are laid
 * out only once a heading has arrived. The lunar day comes from the view model, requested by an id
 * in the launching intent. When the observed value changes or one of five large tabs is tapped,
 * one tab and its label are highlighted and that deity's direction text is shown.
 */
package com.jallenia.calendar.ui.almanac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.jallenia.base.util.LogUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityCompassBinding;
import com.jallenia.calendar.share.ShareActivity;
import com.jallenia.calendar.ui.almanac.viewmodel.CompassViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import unnamed.DateHelper;
import unnamed.CompassSensor;
import unnamed.LunarDay;
import unnamed.ShareUtils;
import unnamed.ViewUtils;

public final class NewCompassActivity extends AdBaseActivity<CompassViewModel, ActivityCompassBinding> {

    /**
     * Sole instance of the empty Companion holder; it carries no state or behaviour.
     */
    public static final Companion instance = new Companion();
    /**
     * Tab to highlight when the selected lunar value changes, read once from the intent's "Index"
     * extra (0 to 4 are wealth, joy, fortune, yang-noble, yin-noble); tapping a tab does not
     * update it, so a later value change re-highlights this tab.
     */
    private int index;
    /**
     * Created in onCreate, so it is set before onStart and every later lifecycle callback uses it.
     */
    private CompassSensor compass;
    /**
     * Heading in degrees that the dial was last animated to; starts at 0 and may be shifted by a
     * full turn in rotateCompass before each animation.
     */
    private float currentAngle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    public boolean isAdEnabled() {
        return false;
    }

    /**
     * Highlights one of the five tabs and its rim label, resets the other four pairs to the normal
     * look, and writes the chosen deity's direction plus a fixed description; an index outside
     * 0..4 matches no case and leaves the view unchanged.
     */
    private final void updateDirectionSelection(int positionIndex) {
        // Falls back to today's lunar day when the view model holds no value yet, so taps still
        // show a direction.
        LunarDay lunar = getMViewModel().getMSelectLunar().getValue();
        if (lunar == null) {
            lunar = new LunarDay(new Date());
        }

        switch (positionIndex) {
            case 0:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.bg_direction_selected);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.bg_direction_mini_selected);

                getMDataBinding().tvCai.setTextColor(this.getResources().getColor(R.color.direction_text_selected));
                getMDataBinding().tvCaiMini.setTextColor(this.getResources().getColor(R.color.direction_text_selected));

                getMDataBinding().tvXi.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvXi.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvXiMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvFu.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvFu.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvFuMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvYang.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvYang.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvYangMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvYin.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvYin.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvYinMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                // The text is the prefix joined with the direction string, e.g. a wealth direction
                // of 正东 shows 财神方位：正东.
                getMDataBinding().tvDirection.setText("财神方位：" + lunar.getCaiDirection());
                getMDataBinding().tvDirectionDesc.setText("财神主管财源的神，打牌、游戏增强财运");
                break;
            // Cases 1 to 4 repeat the same pattern for joy, fortune, yang-noble and yin-noble,
            // each selecting its own pair and resetting the other four, so all five cases must
            // change together when restyling a tab.
            case 1:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvCai.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvCaiMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvXi.setBackgroundResource(R.drawable.bg_direction_selected);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.bg_direction_mini_selected);

                getMDataBinding().tvXi.setTextColor(this.getResources().getColor(R.color.direction_text_selected));
                getMDataBinding().tvXiMini.setTextColor(this.getResources().getColor(R.color.direction_text_selected));

                getMDataBinding().tvFu.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvFu.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvFuMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvYang.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvYang.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvYangMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvYin.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvYin.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvYinMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvDirection.setText("喜神方位：" + lunar.getXiDirection());
                getMDataBinding().tvDirectionDesc.setText("喜神趋吉避凶，追求喜乐，恋爱结婚必看");
                break;
            case 2:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvCai.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvCaiMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvXi.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvXi.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvXiMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvFu.setBackgroundResource(R.drawable.bg_direction_selected);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.bg_direction_mini_selected);

                getMDataBinding().tvFu.setTextColor(this.getResources().getColor(R.color.direction_text_selected));
                getMDataBinding().tvFuMini.setTextColor(this.getResources().getColor(R.color.direction_text_selected));

                getMDataBinding().tvYang.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvYang.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvYangMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvYin.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvYin.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvYinMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvDirection.setText("福神方位：" + lunar.getFuDirection());
                getMDataBinding().tvDirectionDesc.setText("福神能让幸福降临，福运绵长，吉星高照");
                break;
            case 3:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvCai.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvCaiMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvXi.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvXi.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvXiMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvFu.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvFu.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvFuMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvYang.setBackgroundResource(R.drawable.bg_direction_selected);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.bg_direction_mini_selected);

                getMDataBinding().tvYang.setTextColor(this.getResources().getColor(R.color.direction_text_selected));
                getMDataBinding().tvYangMini.setTextColor(this.getResources().getColor(R.color.direction_text_selected));

                getMDataBinding().tvYin.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvYin.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvYinMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvDirection.setText("阳贵神方位：" + lunar.getYangGuiDirection());
                getMDataBinding().tvDirectionDesc.setText("阳贵在白天，在此方位容易求得贵人相助");
                break;
            case 4:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvCai.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvCaiMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvXi.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvXi.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvXiMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvFu.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvFu.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvFuMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvYang.setBackgroundResource(R.drawable.bg_direction_normal);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.bg_direction_mini_normal);

                getMDataBinding().tvYang.setTextColor(this.getResources().getColor(R.color.direction_text_normal));
                getMDataBinding().tvYangMini.setTextColor(this.getResources().getColor(R.color.direction_text_normal));

                getMDataBinding().tvYin.setBackgroundResource(R.drawable.bg_direction_selected);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.bg_direction_mini_selected);

                getMDataBinding().tvYin.setTextColor(this.getResources().getColor(R.color.direction_text_selected));
                getMDataBinding().tvYinMini.setTextColor(this.getResources().getColor(R.color.direction_text_selected));

                getMDataBinding().tvDirection.setText("阴贵神方位：" + lunar.getYinGuiDirection());
                getMDataBinding().tvDirectionDesc.setText("阴贵在晚上，在此方位容易求得贵人相助");
                break;
        }
    }

    /**
     * Maps one of eight Chinese compass names to a screen angle for placeDirectionViews, where x =
     * r·sin and y = r·cos with Android's downward y: 0 puts a label below the centre (south), 90
     * right (east), 180 above (north), -90 left (west), and diagonals sit midway, e.g. 东南 is 45,
     * giving x = y ≈ 0.71r, lower right.
     */
    private final int directionToAngle(String type) {
        int oldDirection;

        switch (type) {
            case "正北":
                oldDirection = 180;
                break;
            case "正南":
                oldDirection = 0;
                break;
            case "正东":
                oldDirection = 90;
                break;
            case "正西":
                oldDirection = -90;
                break;
            case "东南":
                oldDirection = 90-45;
                break;
            case "东北":
                oldDirection = 180-45;
                break;
            case "西南":
                oldDirection = -45;
                break;
            case "西北":
                oldDirection = -90-45;
                break;
            // Any other name falls back to the north position; a null type would throw from the
            // string switch itself.
            default:
                oldDirection = 180;
                break;
        }
        return oldDirection;
    }

    /**
     * Pairs the five rim labels with the day's five direction strings, groups labels that share a
     * direction and hands each group to placeDirectionViews so coinciding labels fan out instead
     * of stacking. Called only from rotateCompass with the new heading.
     */
    private final void refreshLuckyDirections(float angle) {
        LunarDay lunar = getMViewModel().getMSelectLunar().getValue();
        if (lunar == null) {
            lunar = new LunarDay(new Date());
        }

        // The two lists are parallel: position i of borderViewList is the label for the direction
        // at position i of sourceType, so both add orders must match.
        List<View> borderViewList = new ArrayList<View>();
        List<String> sourceType = new ArrayList<String>();

        borderViewList.add(getMDataBinding().tvCaiMini);
        borderViewList.add(getMDataBinding().tvXiMini);
        borderViewList.add(getMDataBinding().tvFuMini);
        borderViewList.add(getMDataBinding().tvYangMini);
        borderViewList.add(getMDataBinding().tvYinMini);

        sourceType.add(lunar.getCaiDirection());
        sourceType.add(lunar.getXiDirection());
        sourceType.add(lunar.getFuDirection());
        sourceType.add(lunar.getYangGuiDirection());
        sourceType.add(lunar.getYinGuiDirection());

        // Logs the five directions joined with commas, with no prefix, suffix or length limit.
        LogUtil.INSTANCE.d("吉神罗盘", "sourceType = [" + CollectionsKt.joinToString(sourceType, ",", "", "", -1, "...", null)+']');

        // 创建一个Map来存储每个sourceType对应的View列表
        Map<String, List<View>> typeToViewListMap = new LinkedHashMap<String, List<View>>();

        // i walks the parallel lists; the LinkedHashMap keeps first-seen order and each group
        // keeps list order. Example: wealth 正东, joy 西南, fortune 正东 gives {正东: [wealth, fortune],
        // 西南: [joy]}.
        int i = 0;
        for (String type : sourceType) {
            List<View> viewList = typeToViewListMap.get(type);

            // The first occurrence of a direction starts a new group; later ones append to it, and
            // the put then stores the same list again.
            if (viewList == null) {
                viewList = new ArrayList<View>();
            }

            viewList.add(borderViewList.get(i));
            typeToViewListMap.put(type, viewList);
            i++;
        }

        for (Map.Entry<String, List<View>> entry : typeToViewListMap.entrySet()) {
            String type = entry.getKey();
            List<View> viewList = entry.getValue();
            // Each group is placed on its own; a label's spread depends on its position within the
            // group, not on which deity it belongs to.
            placeDirectionViews(angle,type, viewList);
        }
    }

    /**
     * 重新排布指南针
     * */
    private final void placeDirectionViews(float angle,String type,final List<View> borderViews) {
        // The radius is half the dial's measured width; before layout the width is 0, so every
        // label is placed at offset (0, 0).
        int compassWidth = getMDataBinding().compassView.getWidth();
        int padding = compassWidth/2;
        // Unknown direction names resolve to 180, the north position.
        int oldDirection = directionToAngle(type);

        LogUtil.INSTANCE.d("吉神罗盘", "type = " + type);
        LogUtil.INSTANCE.d("吉神罗盘", "oldDirection = " + oldDirection);

        // i counts labels within this group only; the first label sits exactly on the direction
        // and the rest spread around it.
        int i = 0;
        for ( View borderView : borderViews) {

            // Spread step in degrees. additionalOffset is 0, 1, 1, 2, 2 for i = 0..4 and the sign
            // alternates, so offsets are 0, -8, +8, -16, +16: labels alternate sides and move out
            // 8 more degrees every second label.
            int basePosition = 8;
            // 计算散开的基础角度偏移（随着i递增而略微增大）
            int additionalOffset = i > 0 ? ((i - 1) / 2 + 1) : 0;
            // 动态角度偏移计算
            double dynamicOffset = additionalOffset * basePosition * Math.pow(-1, i);

            // 将角度转换为弧度
            double fixedAngle = oldDirection + angle + dynamicOffset;
            // The heading is added so labels turn with the dial: in this sin/cos layout a larger
            // angle moves counter-clockwise on screen, the same sense as the dial's rotation by
            // the negated heading. Example: 正东 (90) at heading 90 gives 180, straight up.
            double radians = fixedAngle / 180 * Math.PI;

            // 根据角度和半径计算x和y坐标
            int x = (int) (padding * Math.sin(radians));
            // Both coordinates are truncated toward zero by the int cast; e.g. radius 300 at 45
            // degrees gives 212 rather than 212.13.
            int y = (int) (padding * Math.cos(radians));

            // Translation offsets each label from its laid-out position, so x and y land on a
            // circle of radius half the dial width around wherever the layout puts the label.
            if (((borderView.getTranslationX() - x >= 0)
                    || (borderView.getTranslationX() - x <=0))
                    && ((borderView.getTranslationY() - y >= 0)
                    || (borderView.getTranslationY() - y <=0))) {
                // 设置View的位置
                borderView.setTranslationX(x);
                borderView.setTranslationY(y);
            }

            i++;
        }
    }


    /**
     * 创建指南针监听器
     */
    private final CompassSensor.OnRotateListener createCompassListener() {
        // Wraps each heading callback in runOnUiThread, which runs the rotation at once when
        // already on the UI thread or posts it there otherwise, since the animation and label
        // moves touch views.
        return heading -> {
            NewCompassActivity.this.runOnUiThread(() -> {
                NewCompassActivity.this.rotateCompass(heading);
            });
        };
    }

    /**
     * 旋转指南针
     */
    private final void rotateCompass(float heading) {
        // The dial is rotated by the negated heading about its own centre. It starts from the
        // previous negated heading, so each animation continues from where the last one ended;
        // across north that start is moved by a full turn, so the dial takes the short way.
        if (heading - currentAngle > 180) {
            // Example: last heading 350, new heading 10: 350 - 10 = 340 > 180, so currentAngle
            // becomes -10 and the dial animates from 10 to -10 degrees, a 20-degree turn instead
            // of 340.
            currentAngle += 360;
        } else if (currentAngle - heading > 180) {
            currentAngle -= 360;
        }
        // The pivot is the dial's own centre (0.5, 0.5 relative to itself); a positive
        // RotateAnimation angle is clockwise, so -heading turns the dial counter-clockwise by the
        // heading.
        Animation rotate = new RotateAnimation(
                -currentAngle,
                -heading,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // Stores the raw heading, not the shifted start, so the next comparison is against the
        // angle this animation ends at.
        currentAngle = heading;
        rotate.setDuration(500);
        rotate.setRepeatCount(0);
        // Keeps the dial at its end angle after the 500 ms animation; without it the view would
        // snap back to unrotated.
        rotate.setFillAfter(true);

        // A new startAnimation replaces one still running, so a quick new heading starts from the
        // previous target rather than the dial's on-screen angle; the labels below jump straight
        // to the new heading while the dial is still turning.
        getMDataBinding().compassView.startAnimation(rotate);
        // 按当前角度重新排布吉神方位
        refreshLuckyDirections(heading);
    }

    public final void loadLunarFromIntent() {
        // Bundle.getInt returns 0 for a missing key, so -1 is used only when there are no extras
        // at all; with extras but no "id" the id is 0.
        int id = getIntent().getExtras() != null ? getIntent().getExtras().getInt("id") : -1;
        // The tab index likewise becomes 0 (wealth) when absent; the observer reads this field
        // each time it fires.
        index = getIntent().getExtras() != null ? getIntent().getExtras().getInt("Index") : 0;
        // Only requests the lunar day; the screen is filled when the observed selected-lunar value
        // changes, not here.
        getMViewModel().getLunarById(id);
    }

    private final void initClickListeners() {
        ViewUtils.prepareView(getMDataBinding().ivShare);

        getMDataBinding().ivShare.setOnClickListener(view -> {
            // The share area is captured before the share screen is started.
            ShareUtils.Companion.capture(getMDataBinding().slShare);
            startActivity(new Intent(getContext(), ShareActivity.class));
        });

        getMDataBinding().ivBack.setOnClickListener(view -> finish());

        // These tab indices must match the switch cases in updateDirectionSelection.
        getMDataBinding().tvCai.setOnClickListener(view -> updateDirectionSelection(0));
        getMDataBinding().tvXi.setOnClickListener(view -> updateDirectionSelection(1));
        getMDataBinding().tvFu.setOnClickListener(view -> updateDirectionSelection(2));
        getMDataBinding().tvYang.setOnClickListener(view -> updateDirectionSelection(3));
        getMDataBinding().tvYin.setOnClickListener(view -> updateDirectionSelection(4));
    }

    @Override
    protected void initDataObserver() {
        // The emitted value is ignored: updateDirectionSelection re-reads it from the view model
        // and uses the intent's index, so any new value resets the highlight to that tab.
        getMViewModel().getMSelectLunar().observe(this, value -> updateDirectionSelection(this.index));
    }

    @Override
    protected void initView() {
        loadLunarFromIntent();
        initClickListeners();
    }

    @Override
    public android.view.View getStatusBarView() {
        return getMDataBinding().vStatusBar;
    }

    @Override
    public boolean isStatusBarImmersive() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sensor and its listener are created after the base onCreate; onStart, which always
        // follows onCreate, relies on compass being non-null.
        initCompass();
    }

    private final void initCompass() {
        compass = new CompassSensor(this);
        CompassSensor.OnRotateListener listener = createCompassListener();
        compass.setOnRotateListener(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // start is requested in both onStart and onResume, and stop in both onPause and onStop, so
        // every pause halts readings and returning from a pause restarts them.
        this.compass.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.compass.start();
        // Records today's date through the base class each time the screen resumes.
        setLastResumeDate(DateHelper.INSTANCE.getTodayDate());
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.compass.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.compass.stop();
    }

    /**
     * Holds no members and cannot be constructed outside this class; instance above is its only
     * object.
     */
    public static final class Companion{
        private Companion() {
        }
    }
}
