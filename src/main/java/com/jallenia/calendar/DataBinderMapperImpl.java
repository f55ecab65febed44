/*
 * Turns a layout id and its inflated root view into the matching data-binding object for this
 * app's 132 layouts. getDataBinder looks the id up in layoutIdToIndex to get a dense index from 1
 * to 132 and rejects untagged views. It then hands the index to one of three switch methods,
 * covering 1–50, 51–100 and 101–132, which check the root tag string and construct the binding
 * class. getLayoutId runs the reverse path, turning a tag string back into a layout id through
 * InnerLayoutIdLookup. The index table, the three switches and the tag map must stay in step, with
 * the same index, tag string and binding class for each layout.
 */
package com.jallenia.calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.calendar.databinding.ActivityAddCityBindingImpl;
import com.jallenia.calendar.databinding.ActivityAlmanacBindingImpl;
import com.jallenia.calendar.databinding.ActivityBindPhoneBindingImpl;
import com.jallenia.calendar.databinding.ActivityChangePhoneBindingImpl;
import com.jallenia.calendar.databinding.ActivityChooseCityBindingImpl;
import com.jallenia.calendar.databinding.ActivityClockInBindingImpl;
import com.jallenia.calendar.databinding.ActivityCompassBindingImpl;
import com.jallenia.calendar.databinding.ActivityConstellationMatchingBindingImpl;
import com.jallenia.calendar.databinding.ActivityConstellationPairingBindingImpl;
import com.jallenia.calendar.databinding.ActivityEditCityBindingImpl;
import com.jallenia.calendar.databinding.ActivityEditProfileBindingImpl;
import com.jallenia.calendar.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.calendar.databinding.ActivityFestivalAndSolarTermBindingImpl;
import com.jallenia.calendar.databinding.ActivityForgetPasswordBindingImpl;
import com.jallenia.calendar.databinding.ActivityForgetPasswordVerifyBindingImpl;
import com.jallenia.calendar.databinding.ActivityFortyWeatherBindingImpl;
import com.jallenia.calendar.databinding.ActivityFrontSplashBindingImpl;
import com.jallenia.calendar.databinding.ActivityHoroscopeBindingImpl;
import com.jallenia.calendar.databinding.ActivityIndividualityBindingImpl;
import com.jallenia.calendar.databinding.ActivityJiemengBindingImpl;
import com.jallenia.calendar.databinding.ActivityJiemengDetailBindingImpl;
import com.jallenia.calendar.databinding.ActivityJiemengGroupBindingImpl;
import com.jallenia.calendar.databinding.ActivityJiemengSearchBindingImpl;
import com.jallenia.calendar.databinding.ActivityLifeDetailBindingImpl;
import com.jallenia.calendar.databinding.ActivityLoginPasswordBindingImpl;
import com.jallenia.calendar.databinding.ActivityMainBindingImpl;
import com.jallenia.calendar.databinding.ActivityMoreToolsBindingImpl;
import com.jallenia.calendar.databinding.ActivityNicknameBindingImpl;
import com.jallenia.calendar.databinding.ActivityNormalCityBindingImpl;
import com.jallenia.calendar.databinding.ActivityPasswordLoginBindingImpl;
import com.jallenia.calendar.databinding.ActivityRealnameBindingImpl;
import com.jallenia.calendar.databinding.ActivityRedPacketBindingImpl;
import com.jallenia.calendar.databinding.ActivityRedPacketRuleBindingImpl;
import com.jallenia.calendar.databinding.ActivityRegisterBindingImpl;
import com.jallenia.calendar.databinding.ActivityRestrictionRulesBindingImpl;
import com.jallenia.calendar.databinding.ActivitySearchBindingImpl;
import com.jallenia.calendar.databinding.ActivitySecondaryCityBindingImpl;
import com.jallenia.calendar.databinding.ActivitySettingBindingImpl;
import com.jallenia.calendar.databinding.ActivityShareBindingImpl;
import com.jallenia.calendar.databinding.ActivityShouldAvoidDetailsBindingImpl;
import com.jallenia.calendar.databinding.ActivitySmartLotBindingImpl;
import com.jallenia.calendar.databinding.ActivitySmartLotDetailsBindingImpl;
import com.jallenia.calendar.databinding.ActivitySmartLotRecordBindingImpl;
import com.jallenia.calendar.databinding.ActivitySmsLoginBindingImpl;
import com.jallenia.calendar.databinding.ActivitySplashBindingImpl;
import com.jallenia.calendar.databinding.ActivityTabooBindingImpl;
import com.jallenia.calendar.databinding.ActivityTimeAvoidDetailsBindingImpl;
import com.jallenia.calendar.databinding.ActivityTodayInHistoryBindingImpl;
import com.jallenia.calendar.databinding.ActivityUnitConvertBindingImpl;
import com.jallenia.calendar.databinding.ActivityVipBindingImpl;
import com.jallenia.calendar.databinding.ActivityWeatherBindingImpl;
import com.jallenia.calendar.databinding.ActivityWeatherDetailBindingImpl;
import com.jallenia.calendar.databinding.ActivityWeatherLineBindingImpl;
import com.jallenia.calendar.databinding.ActivityWeatherWarningBindingImpl;
import com.jallenia.calendar.databinding.ActivityWebviewBindingImpl;
import com.jallenia.calendar.databinding.ActivityWidgetFragmentBindingImpl;
import com.jallenia.calendar.databinding.CalendarCommonItemLayoutBindingImpl;
import com.jallenia.calendar.databinding.CustomBrvahQuickViewLoadMoreBindingImpl;
import com.jallenia.calendar.databinding.DialogAdVipBindingImpl;
import com.jallenia.calendar.databinding.DialogAgreementStrictModeBindingImpl;
import com.jallenia.calendar.databinding.DialogKefuSaveQxBindingImpl;
import com.jallenia.calendar.databinding.DialogRewardVideoTipBindingImpl;
import com.jallenia.calendar.databinding.DialogStorageTipsBindingImpl;
import com.jallenia.calendar.databinding.DialogYinsiConfirmBindingImpl;
import com.jallenia.calendar.databinding.DialogYinsiNewBindingImpl;
import com.jallenia.calendar.databinding.FragmentAlmanacBindingImpl;
import com.jallenia.calendar.databinding.FragmentCalendarBindingImpl;
import com.jallenia.calendar.databinding.FragmentCountdownBindingImpl;
import com.jallenia.calendar.databinding.FragmentDataCountBindingImpl;
import com.jallenia.calendar.databinding.FragmentFestivalSolarTermBindingImpl;
import com.jallenia.calendar.databinding.FragmentHomeContainerBindingImpl;
import com.jallenia.calendar.databinding.FragmentJokeBindingImpl;
import com.jallenia.calendar.databinding.FragmentLibEncouragementBindingImpl;
import com.jallenia.calendar.databinding.FragmentMyBindingImpl;
import com.jallenia.calendar.databinding.FragmentToolsTabBindingImpl;
import com.jallenia.calendar.databinding.FragmentWeatherBindingImpl;
import com.jallenia.calendar.databinding.FragmentWeatherLineBindingImpl;
import com.jallenia.calendar.databinding.HomeItemWeatherFortyWeatherBindingImpl;
import com.jallenia.calendar.databinding.IncludeCalendarDateBindingImpl;
import com.jallenia.calendar.databinding.IncludeCalendarHeaderBindingImpl;
import com.jallenia.calendar.databinding.IncludeCalendarJpcsBindingImpl;
import com.jallenia.calendar.databinding.IncludeCalendarLunarBindingImpl;
import com.jallenia.calendar.databinding.IncludeJiemengBottomBindingImpl;
import com.jallenia.calendar.databinding.IncludeJiemengClassTitleBindingImpl;
import com.jallenia.calendar.databinding.IncludeJiemengSearchInputBindingImpl;
import com.jallenia.calendar.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.jallenia.calendar.databinding.ItemAgreementBindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacSubtitleBindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate0BindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate1BindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate2BindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate3BindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplateTitleBindingImpl;
import com.jallenia.calendar.databinding.ItemChooseCityBindingImpl;
import com.jallenia.calendar.databinding.ItemChooseCityChildBindingImpl;
import com.jallenia.calendar.databinding.ItemConstellationMatchingBindingImpl;
import com.jallenia.calendar.databinding.ItemEditProfileBindingImpl;
import com.jallenia.calendar.databinding.ItemHolidaysBindingImpl;
import com.jallenia.calendar.databinding.ItemHolidaysChildBindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeDesc2BindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeDescBindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeDetailsBindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeFractionBindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeTabBindingImpl;
import com.jallenia.calendar.databinding.ItemJiemengAllGroupBindingImpl;
import com.jallenia.calendar.databinding.ItemJiemengGroupBindingImpl;
import com.jallenia.calendar.databinding.ItemJiemengGroupKeywordBindingImpl;
import com.jallenia.calendar.databinding.ItemJiemengSearchKeywordBindingImpl;
import com.jallenia.calendar.databinding.ItemJpcsGridBindingImpl;
import com.jallenia.calendar.databinding.ItemJpcsListBindingImpl;
import com.jallenia.calendar.databinding.ItemMyBindingImpl;
import com.jallenia.calendar.databinding.ItemMyChildBindingImpl;
import com.jallenia.calendar.databinding.ItemMySettingBindingImpl;
import com.jallenia.calendar.databinding.ItemPublicVacationBindingImpl;
import com.jallenia.calendar.databinding.ItemPublicVacationChildBindingImpl;
import com.jallenia.calendar.databinding.ItemSearchBindingImpl;
import com.jallenia.calendar.databinding.ItemShouldAvoidDetailsBindingImpl;
import com.jallenia.calendar.databinding.ItemSmartLotContentBindingImpl;
import com.jallenia.calendar.databinding.ItemSmartLotRecordBindingImpl;
import com.jallenia.calendar.databinding.ItemSmartLotTabBindingImpl;
import com.jallenia.calendar.databinding.ItemSolarTermBindingImpl;
import com.jallenia.calendar.databinding.ItemTemplate1BindingImpl;
import com.jallenia.calendar.databinding.ItemTemplate1ChildBindingImpl;
import com.jallenia.calendar.databinding.ItemVipComboBindingImpl;
import com.jallenia.calendar.databinding.ItemVipComboDialogBindingImpl;
import com.jallenia.calendar.databinding.ItemVipPayBindingImpl;
import com.jallenia.calendar.databinding.ItemVipPayDialogBindingImpl;
import com.jallenia.calendar.databinding.ItemWeatherFortyWeatherBindingImpl;
import com.jallenia.calendar.databinding.ItemWeatherLineWeatherFortyWeatherBindingImpl;
import com.jallenia.calendar.databinding.ItemWeatherNewsBindingImpl;
import com.jallenia.calendar.databinding.PermissionTipsBindingImpl;
import com.jallenia.calendar.databinding.WidgetLifeQualityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id, the R.layout constants, to a dense index from 1 to 132 that the
   * switch methods use as case labels. Index 0 is never stored, because SparseIntArray.get returns
   * 0 for a missing key and getDataBinder treats any value of 0 or less as an unknown layout. The
   * capacity of 132 equals the number of entries put below. The array is written only in the
   * static initializer; the methods below only read it.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(132);

  static {
    // Indices follow the alphabetical order of layout names and run without gaps, so the index
    // alone decides which switch method and which case handle a layout. activity_add_city gets 1,
    // the first case of bindActivityLayout. A new layout added here also needs a case with the
    // same number and a tag entry in InnerLayoutIdLookup. Inserting it mid-list would shift every
    // later index and all their case labels.
    layoutIdToIndex.put(R.layout.activity_add_city, 1);
    layoutIdToIndex.put(R.layout.activity_almanac, 2);
    layoutIdToIndex.put(R.layout.activity_bind_phone, 3);
    layoutIdToIndex.put(R.layout.activity_change_phone, 4);
    layoutIdToIndex.put(R.layout.activity_choose_city, 5);
    layoutIdToIndex.put(R.layout.activity_clock_in, 6);
    layoutIdToIndex.put(R.layout.activity_compass, 7);
    layoutIdToIndex.put(R.layout.activity_constellation_matching, 8);
    layoutIdToIndex.put(R.layout.activity_constellation_pairing, 9);
    layoutIdToIndex.put(R.layout.activity_edit_city, 10);
    layoutIdToIndex.put(R.layout.activity_edit_profile, 11);
    layoutIdToIndex.put(R.layout.activity_feedback, 12);
    layoutIdToIndex.put(R.layout.activity_festival_and_solar_term, 13);
    layoutIdToIndex.put(R.layout.activity_forget_password, 14);
    layoutIdToIndex.put(R.layout.activity_forget_password_verify, 15);
    layoutIdToIndex.put(R.layout.activity_forty_weather, 16);
    layoutIdToIndex.put(R.layout.activity_front_splash, 17);
    layoutIdToIndex.put(R.layout.activity_horoscope, 18);
    layoutIdToIndex.put(R.layout.activity_individuality, 19);
    layoutIdToIndex.put(R.layout.activity_jiemeng, 20);
    layoutIdToIndex.put(R.layout.activity_jiemeng_detail, 21);
    layoutIdToIndex.put(R.layout.activity_jiemeng_group, 22);
    layoutIdToIndex.put(R.layout.activity_jiemeng_search, 23);
    layoutIdToIndex.put(R.layout.activity_life_detail, 24);
    layoutIdToIndex.put(R.layout.activity_login_password, 25);
    // activity_main lands at 26, so (26 - 1) / 50 = 0 and bindActivityLayout handles it with case
    // 26, where the root tag must be exactly layout/activity_main_0.
    layoutIdToIndex.put(R.layout.activity_main, 26);
    layoutIdToIndex.put(R.layout.activity_more_tools, 27);
    layoutIdToIndex.put(R.layout.activity_nickname, 28);
    layoutIdToIndex.put(R.layout.activity_normal_city, 29);
    layoutIdToIndex.put(R.layout.activity_password_login, 30);
    layoutIdToIndex.put(R.layout.activity_realname, 31);
    layoutIdToIndex.put(R.layout.activity_red_packet, 32);
    layoutIdToIndex.put(R.layout.activity_red_packet_rule, 33);
    layoutIdToIndex.put(R.layout.activity_register, 34);
    layoutIdToIndex.put(R.layout.activity_restriction_rules, 35);
    layoutIdToIndex.put(R.layout.activity_search, 36);
    layoutIdToIndex.put(R.layout.activity_secondary_city, 37);
    layoutIdToIndex.put(R.layout.activity_setting, 38);
    layoutIdToIndex.put(R.layout.activity_share, 39);
    layoutIdToIndex.put(R.layout.activity_should_avoid_details, 40);
    layoutIdToIndex.put(R.layout.activity_smart_lot, 41);
    layoutIdToIndex.put(R.layout.activity_smart_lot_details, 42);
    layoutIdToIndex.put(R.layout.activity_smart_lot_record, 43);
    layoutIdToIndex.put(R.layout.activity_sms_login, 44);
    layoutIdToIndex.put(R.layout.activity_splash, 45);
    layoutIdToIndex.put(R.layout.activity_taboo, 46);
    layoutIdToIndex.put(R.layout.activity_time_avoid_details, 47);
    layoutIdToIndex.put(R.layout.activity_today_in_history, 48);
    layoutIdToIndex.put(R.layout.activity_unit_convert, 49);
    layoutIdToIndex.put(R.layout.activity_vip, 50);
    // Index 51 starts the second group: (51 - 1) / 50 = 1 sends activity_weather and the five
    // activity layouts after it to bindLayoutsFrom51 rather than bindActivityLayout, even though
    // their names begin with activity_.
    layoutIdToIndex.put(R.layout.activity_weather, 51);
    layoutIdToIndex.put(R.layout.activity_weather_detail, 52);
    layoutIdToIndex.put(R.layout.activity_weather_line, 53);
    layoutIdToIndex.put(R.layout.activity_weather_warning, 54);
    layoutIdToIndex.put(R.layout.activity_webview, 55);
    layoutIdToIndex.put(R.layout.activity_widget_fragment, 56);
    // calendar_common_item_layout at 57 is the first layout without the activity_ prefix; from
    // here the table moves through the remaining prefixes in alphabetical order.
    layoutIdToIndex.put(R.layout.calendar_common_item_layout, 57);
    layoutIdToIndex.put(R.layout.custom_brvah_quick_view_load_more, 58);
    layoutIdToIndex.put(R.layout.dialog_ad_vip, 59);
    layoutIdToIndex.put(R.layout.dialog_agreement_strict_mode, 60);
    layoutIdToIndex.put(R.layout.dialog_kefu_save_qx, 61);
    layoutIdToIndex.put(R.layout.dialog_reward_video_tip, 62);
    layoutIdToIndex.put(R.layout.dialog_storage_tips, 63);
    layoutIdToIndex.put(R.layout.dialog_yinsi_confirm, 64);
    layoutIdToIndex.put(R.layout.dialog_yinsi_new, 65);
    layoutIdToIndex.put(R.layout.fragment_almanac, 66);
    layoutIdToIndex.put(R.layout.fragment_calendar, 67);
    layoutIdToIndex.put(R.layout.fragment_countdown, 68);
    layoutIdToIndex.put(R.layout.fragment_data_count, 69);
    layoutIdToIndex.put(R.layout.fragment_festival_solar_term, 70);
    layoutIdToIndex.put(R.layout.fragment_home_container, 71);
    layoutIdToIndex.put(R.layout.fragment_joke, 72);
    layoutIdToIndex.put(R.layout.fragment_lib_encouragement, 73);
    layoutIdToIndex.put(R.layout.fragment_my, 74);
    layoutIdToIndex.put(R.layout.fragment_tools_tab, 75);
    layoutIdToIndex.put(R.layout.fragment_weather, 76);
    layoutIdToIndex.put(R.layout.fragment_weather_line, 77);
    layoutIdToIndex.put(R.layout.home_item_weather_forty_weather, 78);
    layoutIdToIndex.put(R.layout.include_calendar_date, 79);
    layoutIdToIndex.put(R.layout.include_calendar_header, 80);
    layoutIdToIndex.put(R.layout.include_calendar_jpcs, 81);
    layoutIdToIndex.put(R.layout.include_calendar_lunar, 82);
    layoutIdToIndex.put(R.layout.include_jiemeng_bottom, 83);
    layoutIdToIndex.put(R.layout.include_jiemeng_class_title, 84);
    layoutIdToIndex.put(R.layout.include_jiemeng_search_input, 85);
    layoutIdToIndex.put(R.layout.include_splash_layout_loading, 86);
    // The item_ layouts begin at 87 and run to 130, crossing the boundary at 100, so their
    // bindings are split between bindLayoutsFrom51 and bindLayoutsFrom101.
    layoutIdToIndex.put(R.layout.item_agreement, 87);
    layoutIdToIndex.put(R.layout.item_almanac_subtitle, 88);
    layoutIdToIndex.put(R.layout.item_almanac_template_0, 89);
    layoutIdToIndex.put(R.layout.item_almanac_template_1, 90);
    layoutIdToIndex.put(R.layout.item_almanac_template_2, 91);
    layoutIdToIndex.put(R.layout.item_almanac_template_3, 92);
    layoutIdToIndex.put(R.layout.item_almanac_template_title, 93);
    layoutIdToIndex.put(R.layout.item_choose_city, 94);
    layoutIdToIndex.put(R.layout.item_choose_city_child, 95);
    layoutIdToIndex.put(R.layout.item_constellation_matching, 96);
    layoutIdToIndex.put(R.layout.item_edit_profile, 97);
    layoutIdToIndex.put(R.layout.item_holidays, 98);
    layoutIdToIndex.put(R.layout.item_holidays_child, 99);
    // item_horoscope_desc at 100 is the last index of the second group, since (100 - 1) / 50 = 1.
    // Its neighbour item_horoscope_desc_2 at 101 computes (101 - 1) / 50 = 2 and is built by
    // bindLayoutsFrom101, so the two adjacent layouts go through different methods.
    layoutIdToIndex.put(R.layout.item_horoscope_desc, 100);
    layoutIdToIndex.put(R.layout.item_horoscope_desc_2, 101);
    layoutIdToIndex.put(R.layout.item_horoscope_details, 102);
    layoutIdToIndex.put(R.layout.item_horoscope_fraction, 103);
    layoutIdToIndex.put(R.layout.item_horoscope_tab, 104);
    layoutIdToIndex.put(R.layout.item_jiemeng_all_group, 105);
    layoutIdToIndex.put(R.layout.item_jiemeng_group, 106);
    layoutIdToIndex.put(R.layout.item_jiemeng_group_keyword, 107);
    layoutIdToIndex.put(R.layout.item_jiemeng_search_keyword, 108);
    layoutIdToIndex.put(R.layout.item_jpcs_grid, 109);
    layoutIdToIndex.put(R.layout.item_jpcs_list, 110);
    layoutIdToIndex.put(R.layout.item_my, 111);
    layoutIdToIndex.put(R.layout.item_my_child, 112);
    layoutIdToIndex.put(R.layout.item_my_setting, 113);
    layoutIdToIndex.put(R.layout.item_public_vacation, 114);
    layoutIdToIndex.put(R.layout.item_public_vacation_child, 115);
    layoutIdToIndex.put(R.layout.item_search, 116);
    layoutIdToIndex.put(R.layout.item_should_avoid_details, 117);
    layoutIdToIndex.put(R.layout.item_smart_lot_content, 118);
    layoutIdToIndex.put(R.layout.item_smart_lot_record, 119);
    layoutIdToIndex.put(R.layout.item_smart_lot_tab, 120);
    layoutIdToIndex.put(R.layout.item_solar_term, 121);
    layoutIdToIndex.put(R.layout.item_template_1, 122);
    layoutIdToIndex.put(R.layout.item_template_1_child, 123);
    layoutIdToIndex.put(R.layout.item_vip_combo, 124);
    layoutIdToIndex.put(R.layout.item_vip_combo_dialog, 125);
    layoutIdToIndex.put(R.layout.item_vip_pay, 126);
    layoutIdToIndex.put(R.layout.item_vip_pay_dialog, 127);
    layoutIdToIndex.put(R.layout.item_weather_forty_weather, 128);
    layoutIdToIndex.put(R.layout.item_weather_line_weather_forty_weather, 129);
    layoutIdToIndex.put(R.layout.item_weather_news, 130);
    layoutIdToIndex.put(R.layout.permission_tips, 131);
    // widget_life_quality takes 132, the highest index and the capacity passed to the constructor
    // above. A layout added after it would get 133, which still computes group 2 and needs a new
    // case in bindLayoutsFrom101. Index 151 would compute group 3, which getDataBinder has no
    // branch for, so that layout would get null.
    layoutIdToIndex.put(R.layout.widget_life_quality, 132);
  }

  /**
   * Builds bindings for indices 101 to 132, the third group selected by getDataBinder. Each case
   * first compares the view's tag with the single tag string its layout expects and throws
   * IllegalArgumentException on a mismatch. It then constructs that layout's binding class from
   * the given component and root view. The index is the dense value from layoutIdToIndex, not a
   * resource id, so case labels must equal the numbers stored there.
   */
  private final ViewDataBinding bindLayoutsFrom101(DataBindingComponent component, View view, int index, Object tag) {
    // Dispatch is on the dense index, so a case number that drifted from layoutIdToIndex would
    // pair a view with another layout's tag check and make that check throw.
    switch(index) {
      // Case 101 is the first index the group formula sends here: (101 - 1) / 50 = 2.
      case 101:
        // The literal is the receiver of equals, so a tag of any type is compared without a cast.
        // Anything other than this exact String fails the check, including the tag of another
        // layout. getDataBinder has already rejected a null tag before this point.
        if(!"layout/item_horoscope_desc_2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_horoscope_desc_2 is invalid. Received: " + tag);
        }
        // Reached only after the tag matched, so this binding class is constructed only for a root
        // view carrying the item_horoscope_desc_2 tag.
        return new ItemHoroscopeDesc2BindingImpl(component, view);
      case 102:
        if(!"layout/item_horoscope_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_horoscope_details is invalid. Received: " + tag);
        }
        return new ItemHoroscopeDetailsBindingImpl(component, view);
      case 103:
        if(!"layout/item_horoscope_fraction_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_horoscope_fraction is invalid. Received: " + tag);
        }
        return new ItemHoroscopeFractionBindingImpl(component, view);
      case 104:
        if(!"layout/item_horoscope_tab_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_horoscope_tab is invalid. Received: " + tag);
        }
        return new ItemHoroscopeTabBindingImpl(component, view);
      case 105:
        if(!"layout/item_jiemeng_all_group_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_jiemeng_all_group is invalid. Received: " + tag);
        }
        return new ItemJiemengAllGroupBindingImpl(component, view);
      case 106:
        if(!"layout/item_jiemeng_group_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_jiemeng_group is invalid. Received: " + tag);
        }
        return new ItemJiemengGroupBindingImpl(component, view);
      case 107:
        if(!"layout/item_jiemeng_group_keyword_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_jiemeng_group_keyword is invalid. Received: " + tag);
        }
        return new ItemJiemengGroupKeywordBindingImpl(component, view);
      case 108:
        if(!"layout/item_jiemeng_search_keyword_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_jiemeng_search_keyword is invalid. Received: " + tag);
        }
        return new ItemJiemengSearchKeywordBindingImpl(component, view);
      // item_jpcs_grid and item_jpcs_list at 109 and 110 are separate layouts with separate tags.
      // A view from one passed with the other's layout id fails the check here instead of being
      // bound to the wrong class.
      case 109:
        if(!"layout/item_jpcs_grid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_jpcs_grid is invalid. Received: " + tag);
        }
        return new ItemJpcsGridBindingImpl(component, view);
      case 110:
        if(!"layout/item_jpcs_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_jpcs_list is invalid. Received: " + tag);
        }
        return new ItemJpcsListBindingImpl(component, view);
      case 111:
        if(!"layout/item_my_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my is invalid. Received: " + tag);
        }
        return new ItemMyBindingImpl(component, view);
      case 112:
        if(!"layout/item_my_child_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my_child is invalid. Received: " + tag);
        }
        return new ItemMyChildBindingImpl(component, view);
      case 113:
        if(!"layout/item_my_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my_setting is invalid. Received: " + tag);
        }
        return new ItemMySettingBindingImpl(component, view);
      case 114:
        if(!"layout/item_public_vacation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_public_vacation is invalid. Received: " + tag);
        }
        return new ItemPublicVacationBindingImpl(component, view);
      case 115:
        if(!"layout/item_public_vacation_child_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_public_vacation_child is invalid. Received: " + tag);
        }
        return new ItemPublicVacationChildBindingImpl(component, view);
      case 116:
        if(!"layout/item_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        return new ItemSearchBindingImpl(component, view);
      case 117:
        if(!"layout/item_should_avoid_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_should_avoid_details is invalid. Received: " + tag);
        }
        return new ItemShouldAvoidDetailsBindingImpl(component, view);
      case 118:
        if(!"layout/item_smart_lot_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_smart_lot_content is invalid. Received: " + tag);
        }
        return new ItemSmartLotContentBindingImpl(component, view);
      case 119:
        if(!"layout/item_smart_lot_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_smart_lot_record is invalid. Received: " + tag);
        }
        return new ItemSmartLotRecordBindingImpl(component, view);
      case 120:
        if(!"layout/item_smart_lot_tab_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_smart_lot_tab is invalid. Received: " + tag);
        }
        return new ItemSmartLotTabBindingImpl(component, view);
      case 121:
        if(!"layout/item_solar_term_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_solar_term is invalid. Received: " + tag);
        }
        return new ItemSolarTermBindingImpl(component, view);
      case 122:
        if(!"layout/item_template_1_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_template_1 is invalid. Received: " + tag);
        }
        return new ItemTemplate1BindingImpl(component, view);
      case 123:
        if(!"layout/item_template_1_child_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_template_1_child is invalid. Received: " + tag);
        }
        return new ItemTemplate1ChildBindingImpl(component, view);
      case 124:
        if(!"layout/item_vip_combo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_vip_combo is invalid. Received: " + tag);
        }
        return new ItemVipComboBindingImpl(component, view);
      case 125:
        if(!"layout/item_vip_combo_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_vip_combo_dialog is invalid. Received: " + tag);
        }
        return new ItemVipComboDialogBindingImpl(component, view);
      case 126:
        if(!"layout/item_vip_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_vip_pay is invalid. Received: " + tag);
        }
        return new ItemVipPayBindingImpl(component, view);
      case 127:
        if(!"layout/item_vip_pay_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_vip_pay_dialog is invalid. Received: " + tag);
        }
        return new ItemVipPayDialogBindingImpl(component, view);
      case 128:
        if(!"layout/item_weather_forty_weather_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_weather_forty_weather is invalid. Received: " + tag);
        }
        return new ItemWeatherFortyWeatherBindingImpl(component, view);
      case 129:
        if(!"layout/item_weather_line_weather_forty_weather_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_weather_line_weather_forty_weather is invalid. Received: " + tag);
        }
        return new ItemWeatherLineWeatherFortyWeatherBindingImpl(component, view);
      case 130:
        if(!"layout/item_weather_news_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_weather_news is invalid. Received: " + tag);
        }
        return new ItemWeatherNewsBindingImpl(component, view);
      // Tag strings follow the pattern layout/<name>_0, so permission_tips expects
      // layout/permission_tips_0. InnerLayoutIdLookup holds the same string, which keeps
      // getLayoutId and this check agreeing.
      case 131:
        if(!"layout/permission_tips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for permission_tips is invalid. Received: " + tag);
        }
        return new PermissionTipsBindingImpl(component, view);
      // Case 132 is the highest index in the table; a layout added at 133 would need a case after
      // this one.
      case 132:
        if(!"layout/widget_life_quality_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for widget_life_quality is invalid. Received: " + tag);
        }
        return new WidgetLifeQualityBindingImpl(component, view);
      // With the current table, every index that reaches this method lies between 101 and 132 and
      // has a case. The default answers 133 to 150, which the group formula would also send here,
      // with null instead of an exception.
      default:
        return null;
    }
  }

  /**
   * Builds bindings for indices 51 to 100, the second group. These are the last six activity
   * layouts, then the calendar, custom, dialog, fragment, home, include and item layouts up to
   * item_horoscope_desc. Each case follows the same check-then-construct steps as the other two
   * switch methods, so a wrong tag throws IllegalArgumentException with the received tag in its
   * message.
   */
  private final ViewDataBinding bindLayoutsFrom51(DataBindingComponent component, View view, int index, Object tag) {
    switch(index) {
      // Case 51 is activity_weather because it is the 51st entry in the alphabetical index table,
      // which places it here rather than in bindActivityLayout.
      case 51:
        if(!"layout/activity_weather_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
        }
        return new ActivityWeatherBindingImpl(component, view);
      case 52:
        if(!"layout/activity_weather_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_weather_detail is invalid. Received: " + tag);
        }
        return new ActivityWeatherDetailBindingImpl(component, view);
      case 53:
        if(!"layout/activity_weather_line_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_weather_line is invalid. Received: " + tag);
        }
        return new ActivityWeatherLineBindingImpl(component, view);
      case 54:
        if(!"layout/activity_weather_warning_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_weather_warning is invalid. Received: " + tag);
        }
        return new ActivityWeatherWarningBindingImpl(component, view);
      case 55:
        if(!"layout/activity_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        return new ActivityWebviewBindingImpl(component, view);
      case 56:
        if(!"layout/activity_widget_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_widget_fragment is invalid. Received: " + tag);
        }
        return new ActivityWidgetFragmentBindingImpl(component, view);
      case 57:
        if(!"layout/calendar_common_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for calendar_common_item_layout is invalid. Received: " + tag);
        }
        return new CalendarCommonItemLayoutBindingImpl(component, view);
      // The message names the layout whose tag was expected and appends the tag that was actually
      // found, converted by string concatenation, so the wrong value is visible in the exception.
      case 58:
        if(!"layout/custom_brvah_quick_view_load_more_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_brvah_quick_view_load_more is invalid. Received: " + tag);
        }
        return new CustomBrvahQuickViewLoadMoreBindingImpl(component, view);
      case 59:
        if(!"layout/dialog_ad_vip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_ad_vip is invalid. Received: " + tag);
        }
        return new DialogAdVipBindingImpl(component, view);
      case 60:
        if(!"layout/dialog_agreement_strict_mode_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        return new DialogAgreementStrictModeBindingImpl(component, view);
      case 61:
        if(!"layout/dialog_kefu_save_qx_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_kefu_save_qx is invalid. Received: " + tag);
        }
        return new DialogKefuSaveQxBindingImpl(component, view);
      case 62:
        if(!"layout/dialog_reward_video_tip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_reward_video_tip is invalid. Received: " + tag);
        }
        return new DialogRewardVideoTipBindingImpl(component, view);
      case 63:
        if(!"layout/dialog_storage_tips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_storage_tips is invalid. Received: " + tag);
        }
        return new DialogStorageTipsBindingImpl(component, view);
      case 64:
        if(!"layout/dialog_yinsi_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        return new DialogYinsiConfirmBindingImpl(component, view);
      case 65:
        if(!"layout/dialog_yinsi_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        return new DialogYinsiNewBindingImpl(component, view);
      case 66:
        if(!"layout/fragment_almanac_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_almanac is invalid. Received: " + tag);
        }
        return new FragmentAlmanacBindingImpl(component, view);
      case 67:
        if(!"layout/fragment_calendar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        return new FragmentCalendarBindingImpl(component, view);
      case 68:
        if(!"layout/fragment_countdown_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_countdown is invalid. Received: " + tag);
        }
        return new FragmentCountdownBindingImpl(component, view);
      case 69:
        if(!"layout/fragment_data_count_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_data_count is invalid. Received: " + tag);
        }
        return new FragmentDataCountBindingImpl(component, view);
      case 70:
        if(!"layout/fragment_festival_solar_term_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_festival_solar_term is invalid. Received: " + tag);
        }
        return new FragmentFestivalSolarTermBindingImpl(component, view);
      case 71:
        if(!"layout/fragment_home_container_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_home_container is invalid. Received: " + tag);
        }
        return new FragmentHomeContainerBindingImpl(component, view);
      case 72:
        if(!"layout/fragment_joke_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_joke is invalid. Received: " + tag);
        }
        return new FragmentJokeBindingImpl(component, view);
      case 73:
        if(!"layout/fragment_lib_encouragement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_lib_encouragement is invalid. Received: " + tag);
        }
        return new FragmentLibEncouragementBindingImpl(component, view);
      case 74:
        if(!"layout/fragment_my_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        return new FragmentMyBindingImpl(component, view);
      case 75:
        if(!"layout/fragment_tools_tab_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_tools_tab is invalid. Received: " + tag);
        }
        return new FragmentToolsTabBindingImpl(component, view);
      case 76:
        if(!"layout/fragment_weather_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        return new FragmentWeatherBindingImpl(component, view);
      case 77:
        if(!"layout/fragment_weather_line_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_weather_line is invalid. Received: " + tag);
        }
        return new FragmentWeatherLineBindingImpl(component, view);
      case 78:
        if(!"layout/home_item_weather_forty_weather_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for home_item_weather_forty_weather is invalid. Received: " + tag);
        }
        // home_item_weather_forty_weather at 78 and item_weather_forty_weather at 128 are separate
        // layouts with their own tags and binding classes, handled in different switch methods.
        return new HomeItemWeatherFortyWeatherBindingImpl(component, view);
      case 79:
        if(!"layout/include_calendar_date_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for include_calendar_date is invalid. Received: " + tag);
        }
        return new IncludeCalendarDateBindingImpl(component, view);
      case 80:
        if(!"layout/include_calendar_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for include_calendar_header is invalid. Received: " + tag);
        }
        return new IncludeCalendarHeaderBindingImpl(component, view);
      case 81:
        if(!"layout/include_calendar_jpcs_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for include_calendar_jpcs is invalid. Received: " + tag);
        }
        return new IncludeCalendarJpcsBindingImpl(component, view);
      case 82:
        if(!"layout/include_calendar_lunar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for include_calendar_lunar is invalid. Received: " + tag);
        }
        return new IncludeCalendarLunarBindingImpl(component, view);
      case 83:
        if(!"layout/include_jiemeng_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for include_jiemeng_bottom is invalid. Received: " + tag);
        }
        return new IncludeJiemengBottomBindingImpl(component, view);
      case 84:
        if(!"layout/include_jiemeng_class_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for include_jiemeng_class_title is invalid. Received: " + tag);
        }
        return new IncludeJiemengClassTitleBindingImpl(component, view);
      case 85:
        if(!"layout/include_jiemeng_search_input_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for include_jiemeng_search_input is invalid. Received: " + tag);
        }
        return new IncludeJiemengSearchInputBindingImpl(component, view);
      case 86:
        if(!"layout/include_splash_layout_loading_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        return new IncludeSplashLayoutLoadingBindingImpl(component, view);
      case 87:
        if(!"layout/item_agreement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        return new ItemAgreementBindingImpl(component, view);
      case 88:
        if(!"layout/item_almanac_subtitle_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_almanac_subtitle is invalid. Received: " + tag);
        }
        return new ItemAlmanacSubtitleBindingImpl(component, view);
      // This tag ends in _0_0 because the layout name itself ends in _0 and the pattern adds
      // another _0. The same string appears in InnerLayoutIdLookup, and both must change together
      // if the layout is renamed.
      case 89:
        if(!"layout/item_almanac_template_0_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_almanac_template_0 is invalid. Received: " + tag);
        }
        return new ItemAlmanacTemplate0BindingImpl(component, view);
      case 90:
        if(!"layout/item_almanac_template_1_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_almanac_template_1 is invalid. Received: " + tag);
        }
        return new ItemAlmanacTemplate1BindingImpl(component, view);
      case 91:
        if(!"layout/item_almanac_template_2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_almanac_template_2 is invalid. Received: " + tag);
        }
        return new ItemAlmanacTemplate2BindingImpl(component, view);
      case 92:
        if(!"layout/item_almanac_template_3_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_almanac_template_3 is invalid. Received: " + tag);
        }
        return new ItemAlmanacTemplate3BindingImpl(component, view);
      case 93:
        if(!"layout/item_almanac_template_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_almanac_template_title is invalid. Received: " + tag);
        }
        return new ItemAlmanacTemplateTitleBindingImpl(component, view);
      case 94:
        if(!"layout/item_choose_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_choose_city is invalid. Received: " + tag);
        }
        return new ItemChooseCityBindingImpl(component, view);
      case 95:
        if(!"layout/item_choose_city_child_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_choose_city_child is invalid. Received: " + tag);
        }
        return new ItemChooseCityChildBindingImpl(component, view);
      case 96:
        if(!"layout/item_constellation_matching_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_constellation_matching is invalid. Received: " + tag);
        }
        return new ItemConstellationMatchingBindingImpl(component, view);
      case 97:
        if(!"layout/item_edit_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_edit_profile is invalid. Received: " + tag);
        }
        return new ItemEditProfileBindingImpl(component, view);
      case 98:
        if(!"layout/item_holidays_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_holidays is invalid. Received: " + tag);
        }
        return new ItemHolidaysBindingImpl(component, view);
      case 99:
        if(!"layout/item_holidays_child_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_holidays_child is invalid. Received: " + tag);
        }
        return new ItemHolidaysChildBindingImpl(component, view);
      // Case 100 is the final case of this method, and item_horoscope_desc_2 follows at 101 in
      // bindLayoutsFrom101. A layout inserted alphabetically before this one would push
      // item_horoscope_desc to 101 and out of this group.
      case 100:
        if(!"layout/item_horoscope_desc_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_horoscope_desc is invalid. Received: " + tag);
        }
        return new ItemHoroscopeDescBindingImpl(component, view);
      // getDataBinder passes only indices 51 to 100 here and each has a case, so this null default
      // is not reached through that caller.
      default:
        return null;
    }
  }

  /**
   * Builds bindings for indices 1 to 50, the first fifty activity layouts in alphabetical order,
   * from activity_add_city to activity_vip. Not every activity layout is here: indices 51 to 56
   * are activity layouts handled by bindLayoutsFrom51. Like the other switch methods, it throws
   * IllegalArgumentException when the root view's tag is not the expected string and otherwise
   * returns a new binding object.
   */
  private final ViewDataBinding bindActivityLayout(DataBindingComponent component, View view, int index, Object tag) {
    switch(index) {
      // Case numbering starts at 1, not 0, because 0 is what SparseIntArray returns for an id that
      // is not in layoutIdToIndex.
      case 1:
        if(!"layout/activity_add_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_city is invalid. Received: " + tag);
        }
        return new ActivityAddCityBindingImpl(component, view);
      case 2:
        if(!"layout/activity_almanac_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_almanac is invalid. Received: " + tag);
        }
        return new ActivityAlmanacBindingImpl(component, view);
      case 3:
        if(!"layout/activity_bind_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        return new ActivityBindPhoneBindingImpl(component, view);
      case 4:
        if(!"layout/activity_change_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        return new ActivityChangePhoneBindingImpl(component, view);
      case 5:
        if(!"layout/activity_choose_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_choose_city is invalid. Received: " + tag);
        }
        return new ActivityChooseCityBindingImpl(component, view);
      case 6:
        if(!"layout/activity_clock_in_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
        }
        return new ActivityClockInBindingImpl(component, view);
      case 7:
        if(!"layout/activity_compass_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
        }
        return new ActivityCompassBindingImpl(component, view);
      case 8:
        if(!"layout/activity_constellation_matching_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_constellation_matching is invalid. Received: " + tag);
        }
        return new ActivityConstellationMatchingBindingImpl(component, view);
      case 9:
        if(!"layout/activity_constellation_pairing_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_constellation_pairing is invalid. Received: " + tag);
        }
        return new ActivityConstellationPairingBindingImpl(component, view);
      case 10:
        if(!"layout/activity_edit_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_city is invalid. Received: " + tag);
        }
        return new ActivityEditCityBindingImpl(component, view);
      case 11:
        if(!"layout/activity_edit_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        return new ActivityEditProfileBindingImpl(component, view);
      case 12:
        if(!"layout/activity_feedback_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        return new ActivityFeedbackBindingImpl(component, view);
      case 13:
        if(!"layout/activity_festival_and_solar_term_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_festival_and_solar_term is invalid. Received: " + tag);
        }
        return new ActivityFestivalAndSolarTermBindingImpl(component, view);
      case 14:
        if(!"layout/activity_forget_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        return new ActivityForgetPasswordBindingImpl(component, view);
      case 15:
        if(!"layout/activity_forget_password_verify_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_forget_password_verify is invalid. Received: " + tag);
        }
        return new ActivityForgetPasswordVerifyBindingImpl(component, view);
      case 16:
        if(!"layout/activity_forty_weather_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_forty_weather is invalid. Received: " + tag);
        }
        return new ActivityFortyWeatherBindingImpl(component, view);
      case 17:
        if(!"layout/activity_front_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
        }
        return new ActivityFrontSplashBindingImpl(component, view);
      case 18:
        if(!"layout/activity_horoscope_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_horoscope is invalid. Received: " + tag);
        }
        return new ActivityHoroscopeBindingImpl(component, view);
      case 19:
        if(!"layout/activity_individuality_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_individuality is invalid. Received: " + tag);
        }
        return new ActivityIndividualityBindingImpl(component, view);
      case 20:
        if(!"layout/activity_jiemeng_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_jiemeng is invalid. Received: " + tag);
        }
        return new ActivityJiemengBindingImpl(component, view);
      case 21:
        if(!"layout/activity_jiemeng_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_jiemeng_detail is invalid. Received: " + tag);
        }
        return new ActivityJiemengDetailBindingImpl(component, view);
      case 22:
        if(!"layout/activity_jiemeng_group_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_jiemeng_group is invalid. Received: " + tag);
        }
        return new ActivityJiemengGroupBindingImpl(component, view);
      case 23:
        if(!"layout/activity_jiemeng_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_jiemeng_search is invalid. Received: " + tag);
        }
        return new ActivityJiemengSearchBindingImpl(component, view);
      case 24:
        if(!"layout/activity_life_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_life_detail is invalid. Received: " + tag);
        }
        return new ActivityLifeDetailBindingImpl(component, view);
      case 25:
        if(!"layout/activity_login_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login_password is invalid. Received: " + tag);
        }
        return new ActivityLoginPasswordBindingImpl(component, view);
      // Each case accepts exactly one string. A root tagged with another layout's string, such as
      // layout/activity_more_tools_0, fails here even though that tag is valid under case 27.
      case 26:
        if(!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBindingImpl(component, view);
      case 27:
        if(!"layout/activity_more_tools_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_more_tools is invalid. Received: " + tag);
        }
        return new ActivityMoreToolsBindingImpl(component, view);
      case 28:
        if(!"layout/activity_nickname_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
        }
        return new ActivityNicknameBindingImpl(component, view);
      case 29:
        if(!"layout/activity_normal_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_normal_city is invalid. Received: " + tag);
        }
        return new ActivityNormalCityBindingImpl(component, view);
      case 30:
        if(!"layout/activity_password_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_password_login is invalid. Received: " + tag);
        }
        return new ActivityPasswordLoginBindingImpl(component, view);
      case 31:
        if(!"layout/activity_realname_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_realname is invalid. Received: " + tag);
        }
        return new ActivityRealnameBindingImpl(component, view);
      case 32:
        if(!"layout/activity_red_packet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
        }
        return new ActivityRedPacketBindingImpl(component, view);
      case 33:
        if(!"layout/activity_red_packet_rule_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_red_packet_rule is invalid. Received: " + tag);
        }
        return new ActivityRedPacketRuleBindingImpl(component, view);
      case 34:
        if(!"layout/activity_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        return new ActivityRegisterBindingImpl(component, view);
      case 35:
        if(!"layout/activity_restriction_rules_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_restriction_rules is invalid. Received: " + tag);
        }
        return new ActivityRestrictionRulesBindingImpl(component, view);
      case 36:
        if(!"layout/activity_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        return new ActivitySearchBindingImpl(component, view);
      case 37:
        if(!"layout/activity_secondary_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_secondary_city is invalid. Received: " + tag);
        }
        return new ActivitySecondaryCityBindingImpl(component, view);
      case 38:
        if(!"layout/activity_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        return new ActivitySettingBindingImpl(component, view);
      case 39:
        if(!"layout/activity_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        return new ActivityShareBindingImpl(component, view);
      case 40:
        if(!"layout/activity_should_avoid_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_should_avoid_details is invalid. Received: " + tag);
        }
        return new ActivityShouldAvoidDetailsBindingImpl(component, view);
      case 41:
        if(!"layout/activity_smart_lot_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_smart_lot is invalid. Received: " + tag);
        }
        return new ActivitySmartLotBindingImpl(component, view);
      case 42:
        if(!"layout/activity_smart_lot_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_smart_lot_details is invalid. Received: " + tag);
        }
        return new ActivitySmartLotDetailsBindingImpl(component, view);
      case 43:
        if(!"layout/activity_smart_lot_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_smart_lot_record is invalid. Received: " + tag);
        }
        return new ActivitySmartLotRecordBindingImpl(component, view);
      case 44:
        if(!"layout/activity_sms_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        }
        return new ActivitySmsLoginBindingImpl(component, view);
      case 45:
        if(!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        return new ActivitySplashBindingImpl(component, view);
      case 46:
        if(!"layout/activity_taboo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_taboo is invalid. Received: " + tag);
        }
        return new ActivityTabooBindingImpl(component, view);
      case 47:
        if(!"layout/activity_time_avoid_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_time_avoid_details is invalid. Received: " + tag);
        }
        return new ActivityTimeAvoidDetailsBindingImpl(component, view);
      case 48:
        if(!"layout/activity_today_in_history_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_today_in_history is invalid. Received: " + tag);
        }
        return new ActivityTodayInHistoryBindingImpl(component, view);
      case 49:
        if(!"layout/activity_unit_convert_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_unit_convert is invalid. Received: " + tag);
        }
        return new ActivityUnitConvertBindingImpl(component, view);
      // Index 50 is the top of the first group: (50 - 1) / 50 = 0 still selects this method, while
      // 51 gives 1 and goes to bindLayoutsFrom51.
      case 50:
        if(!"layout/activity_vip_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        return new ActivityVipBindingImpl(component, view);
      // getDataBinder sends only indices 1 to 50 here and each has a case, so this null is not
      // reached through that caller.
      default:
        return null;
    }
  }

  /**
   * Returns further mappers for the data binding library to use as well as this one, so layout ids
   * that this class answers with null can be resolved by them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, sized for the two mappers added below; it is not stored
    // in any field of this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data binding library is placed first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second entry is the mapper from a separate library package, and each call constructs a
    // new instance of it rather than reusing one.
    result.add(new com.didichuxing.doraemonkit.DataBinderMapperImpl());
    // The list always holds exactly these two mappers, in this order.
    return result;
  }

  /**
   * Binds a single root view in three steps. It translates the resource id to the dense index,
   * requires a non-null tag on the view, and picks a switch method from the index's group. It
   * returns null for a layout id absent from layoutIdToIndex, and the chosen switch method throws
   * IllegalArgumentException when the tag does not match that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that is not stored, so the result is either 0 for a
    // layout outside the static table or an index from 1 to 132.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // The > 0 test separates unknown ids, which fall straight to the final return null, from known
    // ones. The tag is read only for known layouts, so views of unknown layouts need no tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the switch method, which compares it with the layout's
      // expected string.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws RuntimeException here, before any switch
      // method runs, so the switch methods never receive a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across the binding methods in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // For example, index 26 gives (26 - 1) / 50 = 0, index 57 gives 56 / 50 = 1, and index 132
      // gives 131 / 50 = 2. Subtracting 1 first keeps 50 and 100 in the lower group instead of
      // starting a new one.
      if(group == 0) {
        return bindActivityLayout(component, view, localizedLayoutId, tag);
      }
      // Group 1 covers indices 51 to 100, each of which has a case in bindLayoutsFrom51.
      if(group == 1) {
        return bindLayoutsFrom51(component, view, localizedLayoutId, tag);
      }
      // By the formula, group 2 covers 101 to 150, though the table stops at 132. A group above 2
      // matches no branch and falls through to null.
      if(group == 2) {
        return bindLayoutsFrom101(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids not in layoutIdToIndex and for a computed group above 2. A known
    // layout with a bad tag never gets here, because the switch method throws first.
    return null;
  }

  /**
   * Handles several root views for one layout id. Every path ends either in null or, for a known
   * layout whose first view has no tag, in a RuntimeException. No switch method is called and no
   * binding is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: a result of 0 means the layout id is not in the
    // table.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // The tag is required only for layouts in the table; an unknown id skips the check and returns
    // null even when the first view is untagged.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; later views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known and unknown layouts both reach this null once the tag check passes.
    return null;
  }

  /**
   * Runs the reverse of the tag check, turning a tag string such as layout/activity_main_0 into
   * the layout id stored in InnerLayoutIdLookup. It returns 0 for a null tag and for any string
   * not in the map, so 0 stands for no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown string gets, without consulting the
    // map.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first access that can trigger InnerLayoutIdLookup's static
    // initializer, so the 132-entry map is filled only when this lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name stored for a numeric id in InnerBrLookup. Only id 0 has a name; any other id
   * returns null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the holder class is initialized on the first access to sKeys,
    // here the first call to this method.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned unchanged, so null passes straight to the caller for an unknown id.
    return tmpVal;
  }

  /**
   * Keeps the id-to-name table in a nested class so that its static initializer runs only when
   * convertBrIdToString first reads it. Declaring it private and abstract stops it being
   * instantiated or used outside this mapper; it carries only the static field.
   */
  private abstract static class InnerBrLookup {
    /**
     * Sized for one entry, matching the single put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to _all; no other id has an entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keeps the tag-to-layout-id map for getLayoutId in its own nested class, so the map is filled
   * on first use rather than when the outer class is loaded. Each key is the exact tag string the
   * switch methods test for that layout, so the two must be changed together.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 132 up to a table of 256 slots. With the default
     * load factor of 0.75 it resizes only after 192 entries, so the 132 puts below never trigger a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(132);

    static {
      // Keys are tag strings and values are the R.layout constants, the reverse of the tag checks.
      // Entries are listed in the same alphabetical order as layoutIdToIndex, although a HashMap
      // does not keep that order.
      sKeys.put("layout/activity_add_city_0", R.layout.activity_add_city);
      sKeys.put("layout/activity_almanac_0", R.layout.activity_almanac);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
      sKeys.put("layout/activity_choose_city_0", R.layout.activity_choose_city);
      sKeys.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
      sKeys.put("layout/activity_compass_0", R.layout.activity_compass);
      sKeys.put("layout/activity_constellation_matching_0", R.layout.activity_constellation_matching);
      sKeys.put("layout/activity_constellation_pairing_0", R.layout.activity_constellation_pairing);
      sKeys.put("layout/activity_edit_city_0", R.layout.activity_edit_city);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_festival_and_solar_term_0", R.layout.activity_festival_and_solar_term);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_forget_password_verify_0", R.layout.activity_forget_password_verify);
      sKeys.put("layout/activity_forty_weather_0", R.layout.activity_forty_weather);
      sKeys.put("layout/activity_front_splash_0", R.layout.activity_front_splash);
      sKeys.put("layout/activity_horoscope_0", R.layout.activity_horoscope);
      sKeys.put("layout/activity_individuality_0", R.layout.activity_individuality);
      sKeys.put("layout/activity_jiemeng_0", R.layout.activity_jiemeng);
      sKeys.put("layout/activity_jiemeng_detail_0", R.layout.activity_jiemeng_detail);
      sKeys.put("layout/activity_jiemeng_group_0", R.layout.activity_jiemeng_group);
      sKeys.put("layout/activity_jiemeng_search_0", R.layout.activity_jiemeng_search);
      sKeys.put("layout/activity_life_detail_0", R.layout.activity_life_detail);
      sKeys.put("layout/activity_login_password_0", R.layout.activity_login_password);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_more_tools_0", R.layout.activity_more_tools);
      sKeys.put("layout/activity_nickname_0", R.layout.activity_nickname);
      sKeys.put("layout/activity_normal_city_0", R.layout.activity_normal_city);
      sKeys.put("layout/activity_password_login_0", R.layout.activity_password_login);
      sKeys.put("layout/activity_realname_0", R.layout.activity_realname);
      sKeys.put("layout/activity_red_packet_0", R.layout.activity_red_packet);
      sKeys.put("layout/activity_red_packet_rule_0", R.layout.activity_red_packet_rule);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_restriction_rules_0", R.layout.activity_restriction_rules);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_secondary_city_0", R.layout.activity_secondary_city);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_should_avoid_details_0", R.layout.activity_should_avoid_details);
      sKeys.put("layout/activity_smart_lot_0", R.layout.activity_smart_lot);
      sKeys.put("layout/activity_smart_lot_details_0", R.layout.activity_smart_lot_details);
      sKeys.put("layout/activity_smart_lot_record_0", R.layout.activity_smart_lot_record);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_taboo_0", R.layout.activity_taboo);
      sKeys.put("layout/activity_time_avoid_details_0", R.layout.activity_time_avoid_details);
      sKeys.put("layout/activity_today_in_history_0", R.layout.activity_today_in_history);
      sKeys.put("layout/activity_unit_convert_0", R.layout.activity_unit_convert);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_weather_0", R.layout.activity_weather);
      sKeys.put("layout/activity_weather_detail_0", R.layout.activity_weather_detail);
      sKeys.put("layout/activity_weather_line_0", R.layout.activity_weather_line);
      sKeys.put("layout/activity_weather_warning_0", R.layout.activity_weather_warning);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_widget_fragment_0", R.layout.activity_widget_fragment);
      sKeys.put("layout/calendar_common_item_layout_0", R.layout.calendar_common_item_layout);
      sKeys.put("layout/custom_brvah_quick_view_load_more_0", R.layout.custom_brvah_quick_view_load_more);
      sKeys.put("layout/dialog_ad_vip_0", R.layout.dialog_ad_vip);
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_kefu_save_qx_0", R.layout.dialog_kefu_save_qx);
      sKeys.put("layout/dialog_reward_video_tip_0", R.layout.dialog_reward_video_tip);
      sKeys.put("layout/dialog_storage_tips_0", R.layout.dialog_storage_tips);
      sKeys.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      sKeys.put("layout/fragment_almanac_0", R.layout.fragment_almanac);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_countdown_0", R.layout.fragment_countdown);
      sKeys.put("layout/fragment_data_count_0", R.layout.fragment_data_count);
      sKeys.put("layout/fragment_festival_solar_term_0", R.layout.fragment_festival_solar_term);
      sKeys.put("layout/fragment_home_container_0", R.layout.fragment_home_container);
      sKeys.put("layout/fragment_joke_0", R.layout.fragment_joke);
      sKeys.put("layout/fragment_lib_encouragement_0", R.layout.fragment_lib_encouragement);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_tools_tab_0", R.layout.fragment_tools_tab);
      sKeys.put("layout/fragment_weather_0", R.layout.fragment_weather);
      sKeys.put("layout/fragment_weather_line_0", R.layout.fragment_weather_line);
      sKeys.put("layout/home_item_weather_forty_weather_0", R.layout.home_item_weather_forty_weather);
      sKeys.put("layout/include_calendar_date_0", R.layout.include_calendar_date);
      sKeys.put("layout/include_calendar_header_0", R.layout.include_calendar_header);
      sKeys.put("layout/include_calendar_jpcs_0", R.layout.include_calendar_jpcs);
      sKeys.put("layout/include_calendar_lunar_0", R.layout.include_calendar_lunar);
      sKeys.put("layout/include_jiemeng_bottom_0", R.layout.include_jiemeng_bottom);
      sKeys.put("layout/include_jiemeng_class_title_0", R.layout.include_jiemeng_class_title);
      sKeys.put("layout/include_jiemeng_search_input_0", R.layout.include_jiemeng_search_input);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_almanac_subtitle_0", R.layout.item_almanac_subtitle);
      // Layouts whose names end in a digit get tags such as layout/item_almanac_template_0_0.
      // getLayoutId needs the full string, so layout/item_almanac_template_0 alone returns 0.
      sKeys.put("layout/item_almanac_template_0_0", R.layout.item_almanac_template_0);
      sKeys.put("layout/item_almanac_template_1_0", R.layout.item_almanac_template_1);
      sKeys.put("layout/item_almanac_template_2_0", R.layout.item_almanac_template_2);
      sKeys.put("layout/item_almanac_template_3_0", R.layout.item_almanac_template_3);
      sKeys.put("layout/item_almanac_template_title_0", R.layout.item_almanac_template_title);
      sKeys.put("layout/item_choose_city_0", R.layout.item_choose_city);
      sKeys.put("layout/item_choose_city_child_0", R.layout.item_choose_city_child);
      sKeys.put("layout/item_constellation_matching_0", R.layout.item_constellation_matching);
      sKeys.put("layout/item_edit_profile_0", R.layout.item_edit_profile);
      sKeys.put("layout/item_holidays_0", R.layout.item_holidays);
      sKeys.put("layout/item_holidays_child_0", R.layout.item_holidays_child);
      sKeys.put("layout/item_horoscope_desc_0", R.layout.item_horoscope_desc);
      // item_horoscope_desc and item_horoscope_desc_2 have distinct keys, and HashMap compares
      // whole strings with no prefix matching. A tag ending _2_0 therefore resolves only to the
      // second layout, and the plain _0 tag only to the first.
      sKeys.put("layout/item_horoscope_desc_2_0", R.layout.item_horoscope_desc_2);
      sKeys.put("layout/item_horoscope_details_0", R.layout.item_horoscope_details);
      sKeys.put("layout/item_horoscope_fraction_0", R.layout.item_horoscope_fraction);
      sKeys.put("layout/item_horoscope_tab_0", R.layout.item_horoscope_tab);
      sKeys.put("layout/item_jiemeng_all_group_0", R.layout.item_jiemeng_all_group);
      sKeys.put("layout/item_jiemeng_group_0", R.layout.item_jiemeng_group);
      sKeys.put("layout/item_jiemeng_group_keyword_0", R.layout.item_jiemeng_group_keyword);
      sKeys.put("layout/item_jiemeng_search_keyword_0", R.layout.item_jiemeng_search_keyword);
      sKeys.put("layout/item_jpcs_grid_0", R.layout.item_jpcs_grid);
      sKeys.put("layout/item_jpcs_list_0", R.layout.item_jpcs_list);
      sKeys.put("layout/item_my_0", R.layout.item_my);
      sKeys.put("layout/item_my_child_0", R.layout.item_my_child);
      sKeys.put("layout/item_my_setting_0", R.layout.item_my_setting);
      sKeys.put("layout/item_public_vacation_0", R.layout.item_public_vacation);
      sKeys.put("layout/item_public_vacation_child_0", R.layout.item_public_vacation_child);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_should_avoid_details_0", R.layout.item_should_avoid_details);
      sKeys.put("layout/item_smart_lot_content_0", R.layout.item_smart_lot_content);
      sKeys.put("layout/item_smart_lot_record_0", R.layout.item_smart_lot_record);
      sKeys.put("layout/item_smart_lot_tab_0", R.layout.item_smart_lot_tab);
      sKeys.put("layout/item_solar_term_0", R.layout.item_solar_term);
      sKeys.put("layout/item_template_1_0", R.layout.item_template_1);
      sKeys.put("layout/item_template_1_child_0", R.layout.item_template_1_child);
      sKeys.put("layout/item_vip_combo_0", R.layout.item_vip_combo);
      sKeys.put("layout/item_vip_combo_dialog_0", R.layout.item_vip_combo_dialog);
      sKeys.put("layout/item_vip_pay_0", R.layout.item_vip_pay);
      sKeys.put("layout/item_vip_pay_dialog_0", R.layout.item_vip_pay_dialog);
      sKeys.put("layout/item_weather_forty_weather_0", R.layout.item_weather_forty_weather);
      sKeys.put("layout/item_weather_line_weather_forty_weather_0", R.layout.item_weather_line_weather_forty_weather);
      sKeys.put("layout/item_weather_news_0", R.layout.item_weather_news);
      sKeys.put("layout/permission_tips_0", R.layout.permission_tips);
      // Last of the 132 entries, matching the count in layoutIdToIndex. A layout present in only
      // one of the two tables would either bind by id yet give 0 from getLayoutId, or resolve by
      // tag yet get null from getDataBinder.
      sKeys.put("layout/widget_life_quality_0", R.layout.widget_life_quality);
    }
  }
}
