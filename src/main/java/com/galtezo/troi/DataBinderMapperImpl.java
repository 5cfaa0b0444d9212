/*
 * Maps this module's layout resources to data binding classes. A static table turns each resource
 * layout id into a local id from 1 to 95. getDataBinder uses that local id to pick one of two
 * switch helpers, which check the root view's tag string and build the matching ViewDataBinding
 * subclass. getLayoutId runs the other way, from a tag string to a resource id, and
 * convertBrIdToString turns binding field ids into names; both read lazily built tables.
 * collectDependencies lists two further mappers for the caller to consult, and all tables are
 * filled once in static initializers and only read afterwards.
 */
package com.galtezo.troi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import app.ui.binding.ActionButtonBinding;
import app.ui.binding.ActionItemBinding;
import app.ui.binding.AuthorizationListBinding;
import app.ui.binding.BarChartBinding;
import app.ui.binding.BubbleNoseBinding;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.CalculationPositionBinding;
import app.ui.binding.CalendarItemBinding;
import app.ui.binding.CalendarItemBinding2;
import app.ui.binding.CalendarItemBinding3;
import app.ui.binding.CalendarPeriodBinding;
import app.ui.binding.CalendarTabsBinding;
import app.ui.binding.CardTextBinding;
import app.ui.binding.ChainFabBinding;
import app.ui.binding.ChartBinding;
import app.ui.binding.ChartBinding2;
import app.ui.binding.ChartBindingImpl;
import app.ui.binding.ChartIconBinding;
import app.ui.binding.ChartStyleBinding;
import app.ui.binding.CheckBoxBinding;
import app.ui.binding.CheckInControlBinding;
import app.ui.binding.CheckInControlBinding2;
import app.ui.binding.CircularChartBinding;
import app.ui.binding.CombinedChartBinding;
import app.ui.binding.CompanySearchBinding;
import app.ui.binding.ConstraintRowBinding;
import app.ui.binding.ContactDetailsBinding;
import app.ui.binding.ContactEditBinding;
import app.ui.binding.ContactExpandablesBinding;
import app.ui.binding.ContactFormBindingImpl;
import app.ui.binding.ContactsListBinding;
import app.ui.binding.CoordinatorFragmentBinding2;
import app.ui.binding.CoordinatorLayoutBinding;
import app.ui.binding.CustomerCardBinding;
import app.ui.binding.DividerItemBinding;
import app.ui.binding.DividerTextBinding2;
import app.ui.binding.DrawerScreenBinding;
import app.ui.binding.FavouriteFeatureBinding;
import app.ui.binding.FeatureItemBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.FrameTextBinding;
import app.ui.binding.InputFormBinding;
import app.ui.binding.ItemCalculationPositionCommonsBinding;
import app.ui.binding.ItemConfigurationEntrySwitchBinding;
import app.ui.binding.ItemDashboardConfigurationDataBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ItemEditTrackSingleDayBinding;
import app.ui.binding.ItemInfoBinding;
import app.ui.binding.ItemOptionSelectionBinding;
import app.ui.binding.ItemReceiptsOverviewBookedPositionBinding;
import app.ui.binding.ItemStdMenuHeaderBinding;
import app.ui.binding.LabelBinding2;
import app.ui.binding.ListBinding;
import app.ui.binding.ListScreenBinding2;
import app.ui.binding.LoginFieldsBindingImpl;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.MainMenuBinding;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.MenuBinding;
import app.ui.binding.MenuProfileBinding;
import app.ui.binding.MotivationBinding;
import app.ui.binding.ItemReceiptsOverviewDayBinding;
import app.ui.binding.NetGrossSwitchRowBinding;
import app.ui.binding.OverlayBinding;
import app.ui.binding.PageIndicatorBinding;
import app.ui.binding.ProgressToolbarBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.RecyclerListBinding2;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.RecyclerViewBinding;
import app.ui.binding.RecyclerViewBinding2;
import app.ui.binding.ReceiptsFormBindingImpl;
import app.ui.binding.ReportPresetBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.SearchBinding2;
import app.ui.binding.SearchFieldBinding;
import app.ui.binding.SearchListScreenBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.StopwatchRowBinding;
import app.ui.binding.SwipeableButtonsBinding;
import app.ui.binding.TabBinding;
import app.ui.binding.TabbedPagerBinding;
import app.ui.binding.TableBinding2;
import app.ui.binding.TextCardBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.TextItemBinding2;
import app.ui.binding.TimeTrackingBinding;
import app.ui.binding.TimeTrackingMenuBinding;
import app.ui.binding.TimerRowBinding;
import app.ui.binding.ToolbarItemBinding;
import app.ui.binding.ToolbarListBinding;
import app.ui.binding.ToolbarRecyclerBinding;
import app.ui.binding.TrackDayItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so the data binding runtime reaches these overrides when
 * it binds an inflated layout. The instance holds no fields of its own; every method reads only
 * the static tables, so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 and run without gaps to 95, one per layout, following the layout names in
   * alphabetical order. Zero is kept free on purpose: SparseIntArray reports a missing key as 0,
   * and getDataBinder treats only values above 0 as known layouts. These are compile-time
   * constants, which is what lets the helpers use them as switch case labels.
   */
  private static final int LAYOUT_ACTIVITYCONTACT = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYRECEIPTS = 4;

  private static final int LAYOUT_ACTIVITYTIMETRACKING = 5;

  /**
   * Local id 6; (6 - 1) / 50 = 0, so getDataBinderFirstGroup builds its binding.
   */
  private static final int LAYOUT_DELETEITEMRECORD = 6;

  private static final int LAYOUT_FRAGMENTACCESSGROUP = 7;

  private static final int LAYOUT_FRAGMENTCALCULATIONPOSITIONSEARCH = 8;

  /**
   * Local id 9 is the only id with two accepted tags, one for each resource folder variant of the
   * layout. Both tags lead back to this single id, because the lookup table is keyed by resource
   * id and not by folder.
   */
  private static final int LAYOUT_FRAGMENTCHECKIN = 9;

  private static final int LAYOUT_FRAGMENTCHOOSECALCULATIONPOSITION = 10;

  private static final int LAYOUT_FRAGMENTCOMBINEDCHART = 11;

  private static final int LAYOUT_FRAGMENTCOMPANYSEARCH = 12;

  private static final int LAYOUT_FRAGMENTCONTACT = 13;

  private static final int LAYOUT_FRAGMENTCONTACTFORM = 14;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 15;

  private static final int LAYOUT_FRAGMENTDASHBOARDCONFIGURATION = 16;

  private static final int LAYOUT_FRAGMENTDASHBOARDCONFIGURATIONMULTIPLEOPTIONSELECTION = 17;

  private static final int LAYOUT_FRAGMENTDASHBOARDCONFIGURATIONSINGLEOPTIONSELECTION = 18;

  private static final int LAYOUT_FRAGMENTDASHBOARDMENU = 19;

  private static final int LAYOUT_FRAGMENTDIALOG = 20;

  private static final int LAYOUT_FRAGMENTLINECHART = 21;

  private static final int LAYOUT_FRAGMENTLOCALISEDENUMSELECTION = 22;

  private static final int LAYOUT_FRAGMENTLOGIN = 23;

  private static final int LAYOUT_FRAGMENTMAINDASHBOARD = 24;

  private static final int LAYOUT_FRAGMENTMODULESELECTION = 25;

  private static final int LAYOUT_FRAGMENTMOTIVATION = 26;

  private static final int LAYOUT_FRAGMENTPERSONSEARCH = 27;

  private static final int LAYOUT_FRAGMENTRECEIPTSFILTER = 28;

  private static final int LAYOUT_FRAGMENTRECEIPTSFORM = 29;

  private static final int LAYOUT_FRAGMENTRECEIPTSLIST = 30;

  private static final int LAYOUT_FRAGMENTSETTINGS = 31;

  private static final int LAYOUT_FRAGMENTSTOPWATCH = 32;

  private static final int LAYOUT_FRAGMENTTIMEPERIODSELECTION = 33;

  private static final int LAYOUT_FRAGMENTTIMETRACKINGMENU = 34;

  private static final int LAYOUT_FRAGMENTTRACKHOURS = 35;

  private static final int LAYOUT_FRAGMENTTRACKING = 36;

  private static final int LAYOUT_FRAGMENTVERTICALBARCHART = 37;

  private static final int LAYOUT_FRAGMENTWHATSNEW = 38;

  private static final int LAYOUT_HINTCONTENT = 39;

  private static final int LAYOUT_ITEMACCESSGROUP = 40;

  private static final int LAYOUT_ITEMBUTTON = 41;

  private static final int LAYOUT_ITEMCALCULATIONPOSITIONCOMMONS = 42;

  private static final int LAYOUT_ITEMCALCULATIONPOSITIONSUGGESTION = 43;

  private static final int LAYOUT_ITEMCALENDARDAYINFORMATION = 44;

  private static final int LAYOUT_ITEMCHARTSPICKER = 45;

  private static final int LAYOUT_ITEMCHARTSPICKERITEM = 46;

  private static final int LAYOUT_ITEMCOMPANY = 47;

  private static final int LAYOUT_ITEMCONFIGURATIONENTRY = 48;

  private static final int LAYOUT_ITEMCONFIGURATIONENTRYSWITCH = 49;

  /**
   * Local id 50 is the last id handled by getDataBinderFirstGroup, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_ITEMCONTACTDETAILS = 50;

  /**
   * Local id 51 opens the second group: (51 - 1) / 50 is 1, so getDataBinderSecondGroup owns this
   * id and every later one.
   */
  private static final int LAYOUT_ITEMCONTACTEXPANDABLESCHILD = 51;

  private static final int LAYOUT_ITEMCONTACTEXPANDABLESPARENT = 52;

  private static final int LAYOUT_ITEMCUSTOMPERIOD = 53;

  private static final int LAYOUT_ITEMCUSTOMPERIODSELECTION = 54;

  private static final int LAYOUT_ITEMDASHBOARDCONFIGURATIONDATA = 55;

  private static final int LAYOUT_ITEMDASHBOARDCONFIGURATIONFILTER = 56;

  private static final int LAYOUT_ITEMDASHBOARDCONFIGURATIONSETTING = 57;

  private static final int LAYOUT_ITEMDASHBOARDCONFIGURATIONVIEWPAGER = 58;

  private static final int LAYOUT_ITEMDEFAULTPERIOD = 59;

  private static final int LAYOUT_ITEMDEFAULTPERIODSELECTION = 60;

  private static final int LAYOUT_ITEMEDITTRACKCOMMONS = 61;

  private static final int LAYOUT_ITEMEDITTRACKSINGLEDAY = 62;

  private static final int LAYOUT_ITEMEDITTRACKWEEKDAY = 63;

  private static final int LAYOUT_ITEMFAVOURITE = 64;

  private static final int LAYOUT_ITEMFEATURE = 65;

  private static final int LAYOUT_ITEMLINECHART = 66;

  private static final int LAYOUT_ITEMNEWPRESET = 67;

  private static final int LAYOUT_ITEMOPTIONSELECTION = 68;

  private static final int LAYOUT_ITEMPERSON = 69;

  private static final int LAYOUT_ITEMPIECHART = 70;

  private static final int LAYOUT_ITEMPRESET = 71;

  private static final int LAYOUT_ITEMPRESETDEFAULT = 72;

  private static final int LAYOUT_ITEMPROFITPURCHASINGPERFORMANCE = 73;

  private static final int LAYOUT_ITEMRECEIPTSFORMHEADER = 74;

  private static final int LAYOUT_ITEMRECEIPTSOVERVIEWBOOKEDPOSITION = 75;

  private static final int LAYOUT_ITEMRECEIPTSOVERVIEWDAY = 76;

  private static final int LAYOUT_ITEMSHOWALLPRESETSTOGGLER = 77;

  private static final int LAYOUT_ITEMSHOWALLPRESETSTOGGLERMENU = 78;

  private static final int LAYOUT_ITEMSTDLISTHEADER = 79;

  private static final int LAYOUT_ITEMSTDLISTHEADERSMALL = 80;

  private static final int LAYOUT_ITEMSTDMENUHEADER = 81;

  private static final int LAYOUT_ITEMSTDTEXT = 82;

  private static final int LAYOUT_ITEMSTOPWATCH = 83;

  private static final int LAYOUT_ITEMTABLECELL = 84;

  private static final int LAYOUT_ITEMTABLEHEADER = 85;

  private static final int LAYOUT_ITEMTIMETRACKINGCALENDAR = 86;

  private static final int LAYOUT_ITEMTRACKDAY = 87;

  private static final int LAYOUT_ITEMTRACKINGOVERVIEWTRACKEDPOSITION = 88;

  private static final int LAYOUT_ITEMVERTICALBARCHART = 89;

  private static final int LAYOUT_ITEMWHATSNEW = 90;

  private static final int LAYOUT_ITEMWHATSNEWFINAL = 91;

  private static final int LAYOUT_KEEPCALC = 92;

  private static final int LAYOUT_LAYOUTMENUHEADER = 93;

  private static final int LAYOUT_LAYOUTMENUPROFILE = 94;

  /**
   * Highest local id, 95, which still gives group index (95 - 1) / 50 = 1. A new id must also get
   * a put in the static block, a case in the helper for its group, and a tag entry in
   * LayoutTagMap. Ids must stay at or below 100 for the two-way routing in getDataBinder to reach
   * them, since 101 would give index 2.
   */
  private static final int LAYOUT_TABLELAYOUT = 95;

  /**
   * Keys are resource ids from R.layout and values are the local ids above. The initial capacity
   * of 95 equals the number of put calls below. SparseIntArray.get returns 0 for a key that was
   * never put, which is how unknown layouts are told apart from known ones.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(95);

  static {
    // Runs once while the class is initialized, before any method can read the table. Each
    // resource id is put exactly once; putting a key a second time would replace the earlier local
    // id and make the first mapping unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receipts, LAYOUT_ACTIVITYRECEIPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timetracking, LAYOUT_ACTIVITYTIMETRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_item_record, LAYOUT_DELETEITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_group, LAYOUT_FRAGMENTACCESSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculation_position_search, LAYOUT_FRAGMENTCALCULATIONPOSITIONSEARCH);
    // Only the resource id is keyed here, so both folder variants of this layout share local id 9.
    // The variant is told apart later in getDataBinderFirstGroup by the tag string on the inflated
    // root view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_in, LAYOUT_FRAGMENTCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_calculation_position, LAYOUT_FRAGMENTCHOOSECALCULATIONPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_combined_chart, LAYOUT_FRAGMENTCOMBINEDCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_search, LAYOUT_FRAGMENTCOMPANYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_form, LAYOUT_FRAGMENTCONTACTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_configuration, LAYOUT_FRAGMENTDASHBOARDCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_configuration_multiple_option_selection, LAYOUT_FRAGMENTDASHBOARDCONFIGURATIONMULTIPLEOPTIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_configuration_single_option_selection, LAYOUT_FRAGMENTDASHBOARDCONFIGURATIONSINGLEOPTIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_menu, LAYOUT_FRAGMENTDASHBOARDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog, LAYOUT_FRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_chart, LAYOUT_FRAGMENTLINECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_localised_enum_selection, LAYOUT_FRAGMENTLOCALISEDENUMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_dashboard, LAYOUT_FRAGMENTMAINDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_module_selection, LAYOUT_FRAGMENTMODULESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motivation, LAYOUT_FRAGMENTMOTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_search, LAYOUT_FRAGMENTPERSONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipts_filter, LAYOUT_FRAGMENTRECEIPTSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipts_form, LAYOUT_FRAGMENTRECEIPTSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipts_list, LAYOUT_FRAGMENTRECEIPTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stopwatch, LAYOUT_FRAGMENTSTOPWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_period_selection, LAYOUT_FRAGMENTTIMEPERIODSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timetracking_menu, LAYOUT_FRAGMENTTIMETRACKINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_track_hours, LAYOUT_FRAGMENTTRACKHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracking, LAYOUT_FRAGMENTTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vertical_bar_chart, LAYOUT_FRAGMENTVERTICALBARCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whats_new, LAYOUT_FRAGMENTWHATSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hint_content, LAYOUT_HINTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_access_group, LAYOUT_ITEMACCESSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_button, LAYOUT_ITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculation_position_commons, LAYOUT_ITEMCALCULATIONPOSITIONCOMMONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculation_position_suggestion, LAYOUT_ITEMCALCULATIONPOSITIONSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_day_information, LAYOUT_ITEMCALENDARDAYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charts_picker, LAYOUT_ITEMCHARTSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charts_picker_item, LAYOUT_ITEMCHARTSPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_company, LAYOUT_ITEMCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_configuration_entry, LAYOUT_ITEMCONFIGURATIONENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_configuration_entry_switch, LAYOUT_ITEMCONFIGURATIONENTRYSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_details, LAYOUT_ITEMCONTACTDETAILS);
    // First entry of the second group, local id 51; from here on getDataBinder routes every value
    // in this block to getDataBinderSecondGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_expandables_child, LAYOUT_ITEMCONTACTEXPANDABLESCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_expandables_parent, LAYOUT_ITEMCONTACTEXPANDABLESPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_period, LAYOUT_ITEMCUSTOMPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_period_selection, LAYOUT_ITEMCUSTOMPERIODSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_configuration_data, LAYOUT_ITEMDASHBOARDCONFIGURATIONDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_configuration_filter, LAYOUT_ITEMDASHBOARDCONFIGURATIONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_configuration_setting, LAYOUT_ITEMDASHBOARDCONFIGURATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_configuration_view_pager, LAYOUT_ITEMDASHBOARDCONFIGURATIONVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_default_period, LAYOUT_ITEMDEFAULTPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_default_period_selection, LAYOUT_ITEMDEFAULTPERIODSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_track_commons, LAYOUT_ITEMEDITTRACKCOMMONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_track_single_day, LAYOUT_ITEMEDITTRACKSINGLEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_track_week_day, LAYOUT_ITEMEDITTRACKWEEKDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favourite, LAYOUT_ITEMFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature, LAYOUT_ITEMFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_line_chart, LAYOUT_ITEMLINECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_preset, LAYOUT_ITEMNEWPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option_selection, LAYOUT_ITEMOPTIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person, LAYOUT_ITEMPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pie_chart, LAYOUT_ITEMPIECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preset, LAYOUT_ITEMPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preset_default, LAYOUT_ITEMPRESETDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profit_purchasing_performance, LAYOUT_ITEMPROFITPURCHASINGPERFORMANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receipts_form_header, LAYOUT_ITEMRECEIPTSFORMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receipts_overview_booked_position, LAYOUT_ITEMRECEIPTSOVERVIEWBOOKEDPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receipts_overview_day, LAYOUT_ITEMRECEIPTSOVERVIEWDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_all_presets_toggler, LAYOUT_ITEMSHOWALLPRESETSTOGGLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_all_presets_toggler_menu, LAYOUT_ITEMSHOWALLPRESETSTOGGLERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_std_list_header, LAYOUT_ITEMSTDLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_std_list_header_small, LAYOUT_ITEMSTDLISTHEADERSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_std_menu_header, LAYOUT_ITEMSTDMENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_std_text, LAYOUT_ITEMSTDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stopwatch, LAYOUT_ITEMSTOPWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_table_cell, LAYOUT_ITEMTABLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_table_header, LAYOUT_ITEMTABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetracking_calendar, LAYOUT_ITEMTIMETRACKINGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_day, LAYOUT_ITEMTRACKDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tracking_overview_tracked_position, LAYOUT_ITEMTRACKINGOVERVIEWTRACKEDPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_bar_chart, LAYOUT_ITEMVERTICALBARCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whats_new, LAYOUT_ITEMWHATSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whats_new_final, LAYOUT_ITEMWHATSNEWFINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keep_calc, LAYOUT_KEEPCALC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_header, LAYOUT_LAYOUTMENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_profile, LAYOUT_LAYOUTMENUPROFILE);
    // Last of the 95 entries, local id 95, matching the capacity given when the array was created.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_layout, LAYOUT_TABLELAYOUT);
  }

  /**
   * Resolves a resource layout id to a binding for a single root view. For example,
   * R.layout.item_person yields local id 69, the view's tag is read, (69 - 1) / 50 = 1 selects the
   * second helper, and a tag of layout/item_person_0 produces a DividerTextBinding2. A resource id
   * that is not in the table yields 0, and the method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for any resource id that was not put in the static block above, since
    // SparseIntArray returns 0 for missing keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All valid local ids are at least 1, so this test alone separates known layouts from unknown
    // ones.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be valid, so with an unknown layout id the
      // view is never dereferenced, even if it is null.
      final Object tag = view.getTag();
      // Every root view of a layout handled here must carry its layout tag. A missing tag ends the
      // call with a RuntimeException instead of a null result, so the caller can tell a tagless
      // view apart from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // the layouts are handled in groups of 50 per helper method
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Integer division sends ids 1 to 50 to index 0 and ids 51 to 100 to index 1. For example,
      // id 9 gives 8 / 50 = 0 and reaches the first helper, while id 76 gives 75 / 50 = 1 and
      // reaches the second.
      if(groupIndex == 0) {
        return getDataBinderFirstGroup(component, view, localizedLayoutId, tag);
      }
      // Index 1 covers the 45 ids from 51 to 95; no index above 1 can occur while the highest
      // local id is 95.
      if(groupIndex == 1) {
        return getDataBinderSecondGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the resource id is not in the lookup table. Each local id from 1 to 95 has
    // a case in exactly one helper, so a known id always ends in a binding or an exception.
    return null;
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case accepts only the exact tag string of its
   * layout, compared with the string literal's equals, so a tag of any Object type is allowed and
   * one that is not an equal String simply fails the test. A mismatch throws
   * IllegalArgumentException naming the layout and the tag received. This keeps a view inflated
   * from one layout from being bound with another layout's class. Every binding is constructed
   * from the same component and view that getDataBinder received.
   */
  private final ViewDataBinding getDataBinderFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch keys on the local id, never on the tag. The tag only decides whether the chosen
    // case builds its binding or throws.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYCONTACT: {
        // Local id 1, group (1 - 1) / 50 = 0. The expected string is the same key that
        // LayoutTagMap stores for R.layout.activity_contact, so renaming a layout means changing
        // both places together.
        if ("layout/activity_contact_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        // The message carries the received tag, so a tag from another layout reaching this case
        // can be traced from the exception alone.
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARD: {
        // Local id 2. Each case block ends by returning or by throwing, so no case falls through
        // into the next one even though there are no break statements.
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new MainScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        // Local id 3. The resource id passed in, not the tag, chooses this case, so a view tagged
        // for a different layout but passed with R.layout.activity_main throws here instead of
        // getting that other layout's binding.
        if ("layout/activity_main_0".equals(tag)) {
          return new CoordinatorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIPTS: {
        if ("layout/activity_receipts_0".equals(tag)) {
          return new CoordinatorFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receipts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMETRACKING: {
        if ("layout/activity_timetracking_0".equals(tag)) {
          return new DrawerScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timetracking is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEITEMRECORD: {
        if ("layout/delete_item_record_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_item_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCESSGROUP: {
        // Local id 7. A new binding object is created on every call; nothing in this class caches
        // bindings per view, so calling twice for the same view gives two separate instances.
        if ("layout/fragment_access_group_0".equals(tag)) {
          return new AuthorizationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_access_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATIONPOSITIONSEARCH: {
        // Local id 8, still in group 0 because (8 - 1) / 50 is 0.
        if ("layout/fragment_calculation_position_search_0".equals(tag)) {
          return new ProgressToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculation_position_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKIN: {
        // Two variants share local id 9. The landscape-folder tag is tested first and gets
        // CheckInControlBinding2, while the default-folder tag gets CheckInControlBinding. The two
        // strings differ, so the order of the tests does not change the outcome. A further variant
        // would need its own test here and its own key in LayoutTagMap.
        if ("layout-land/fragment_check_in_0".equals(tag)) {
          return new CheckInControlBinding2(component, view);
        }
        if ("layout/fragment_check_in_0".equals(tag)) {
          return new CheckInControlBinding(component, view);
        }
        // Reached only when the tag matches neither of the two accepted variants.
        throw new IllegalArgumentException("The tag for fragment_check_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSECALCULATIONPOSITION: {
        if ("layout/fragment_choose_calculation_position_0".equals(tag)) {
          return new ToolbarRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_calculation_position is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMBINEDCHART: {
        if ("layout/fragment_combined_chart_0".equals(tag)) {
          return new CombinedChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_combined_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYSEARCH: {
        if ("layout/fragment_company_search_0".equals(tag)) {
          return new CompanySearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACT: {
        if ("layout/fragment_contact_0".equals(tag)) {
          return new ContactsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTFORM: {
        if ("layout/fragment_contact_form_0".equals(tag)) {
          return new ContactEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTLIST: {
        if ("layout/fragment_contact_list_0".equals(tag)) {
          return new ListScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDCONFIGURATION: {
        if ("layout/fragment_dashboard_configuration_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_configuration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDCONFIGURATIONMULTIPLEOPTIONSELECTION: {
        if ("layout/fragment_dashboard_configuration_multiple_option_selection_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_configuration_multiple_option_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDCONFIGURATIONSINGLEOPTIONSELECTION: {
        if ("layout/fragment_dashboard_configuration_single_option_selection_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_configuration_single_option_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDMENU: {
        if ("layout/fragment_dashboard_menu_0".equals(tag)) {
          return new MenuProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOG: {
        // Local id 20. As in every case, the tag is already known to be non-null here, because
        // getDataBinder throws before calling a helper with a null tag.
        if ("layout/fragment_dialog_0".equals(tag)) {
          return new InputFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINECHART: {
        if ("layout/fragment_line_chart_0".equals(tag)) {
          return new ChartBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_line_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALISEDENUMSELECTION: {
        if ("layout/fragment_localised_enum_selection_0".equals(tag)) {
          return new RecyclerViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_localised_enum_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          // Local id 23; (23 - 1) / 50 = 0, so this layout can only ever be built by this helper.
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINDASHBOARD: {
        if ("layout/fragment_main_dashboard_0".equals(tag)) {
          return new ChartStyleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODULESELECTION: {
        if ("layout/fragment_module_selection_0".equals(tag)) {
          return new MainMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_module_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOTIVATION: {
        if ("layout/fragment_motivation_0".equals(tag)) {
          return new ChainFabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_motivation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONSEARCH: {
        if ("layout/fragment_person_search_0".equals(tag)) {
          return new SearchListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIPTSFILTER: {
        if ("layout/fragment_receipts_filter_0".equals(tag)) {
          return new CustomerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receipts_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIPTSFORM: {
        if ("layout/fragment_receipts_form_0".equals(tag)) {
          // Local id 29. The accepted tag equals the LayoutTagMap key for
          // R.layout.fragment_receipts_form, so getLayoutId on that tag returns the very resource
          // id that led to this case.
          return new ReceiptsFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receipts_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIPTSLIST: {
        if ("layout/fragment_receipts_list_0".equals(tag)) {
          return new ToolbarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receipts_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new RecyclerListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOPWATCH: {
        if ("layout/fragment_stopwatch_0".equals(tag)) {
          return new TimeTrackingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stopwatch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMEPERIODSELECTION: {
        if ("layout/fragment_time_period_selection_0".equals(tag)) {
          return new TabbedPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_period_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMETRACKINGMENU: {
        if ("layout/fragment_timetracking_menu_0".equals(tag)) {
          return new MenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timetracking_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKHOURS: {
        if ("layout/fragment_track_hours_0".equals(tag)) {
          return new CalendarTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track_hours is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKING: {
        if ("layout/fragment_tracking_0".equals(tag)) {
          return new ListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tracking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERTICALBARCHART: {
        if ("layout/fragment_vertical_bar_chart_0".equals(tag)) {
          // Local id 37; the helper returns the new binding directly, and getDataBinder passes it
          // on unchanged.
          return new ChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vertical_bar_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWHATSNEW: {
        if ("layout/fragment_whats_new_0".equals(tag)) {
          return new PageIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
      }
      case  LAYOUT_HINTCONTENT: {
        if ("layout/hint_content_0".equals(tag)) {
          return new BubbleNoseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hint_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCESSGROUP: {
        if ("layout/item_access_group_0".equals(tag)) {
          return new DividerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_access_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUTTON: {
        if ("layout/item_button_0".equals(tag)) {
          return new ButtonRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATIONPOSITIONCOMMONS: {
        if ("layout/item_calculation_position_commons_0".equals(tag)) {
          // Local id 42, group (42 - 1) / 50 = 0.
          return new ItemCalculationPositionCommonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculation_position_commons is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATIONPOSITIONSUGGESTION: {
        if ("layout/item_calculation_position_suggestion_0".equals(tag)) {
          return new CalculationPositionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculation_position_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALENDARDAYINFORMATION: {
        if ("layout/item_calendar_day_information_0".equals(tag)) {
          return new OverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_day_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHARTSPICKER: {
        if ("layout/item_charts_picker_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charts_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHARTSPICKERITEM: {
        if ("layout/item_charts_picker_item_0".equals(tag)) {
          return new ChartIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charts_picker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPANY: {
        if ("layout/item_company_0".equals(tag)) {
          return new TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_company is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONFIGURATIONENTRY: {
        if ("layout/item_configuration_entry_0".equals(tag)) {
          return new ItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_configuration_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONFIGURATIONENTRYSWITCH: {
        if ("layout/item_configuration_entry_switch_0".equals(tag)) {
          return new ItemConfigurationEntrySwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_configuration_entry_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTDETAILS: {
        if ("layout/item_contact_details_0".equals(tag)) {
          // Local id 50, the last case of this helper, since (50 - 1) / 50 is 0. The next id, 51,
          // moves to the second helper.
          return new ContactFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_details is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50, which getDataBinder never passes to this helper.
    return null;
  }

  /**
   * Follows the same pattern as getDataBinderFirstGroup for local ids 51 to 95; getDataBinder
   * routes here when (id - 1) / 50 is 1. It needs the same component, the same view and the tag
   * that was already checked for null.
   */
  private final ViewDataBinding getDataBinderSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The 45 cases below cover every id from 51 through 95 without a gap.
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMCONTACTEXPANDABLESCHILD: {
        if ("layout/item_contact_expandables_child_0".equals(tag)) {
          // Local id 51; (51 - 1) / 50 = 1 is the smallest id that lands in this helper.
          return new ContactDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_expandables_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTEXPANDABLESPARENT: {
        if ("layout/item_contact_expandables_parent_0".equals(tag)) {
          return new ContactExpandablesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_expandables_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMPERIOD: {
        if ("layout/item_custom_period_0".equals(tag)) {
          // Local id 53. A tag that belongs to any other layout throws just below, even if that
          // other layout is also handled in this helper.
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_period is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMPERIODSELECTION: {
        if ("layout/item_custom_period_selection_0".equals(tag)) {
          return new RecyclerScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_period_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASHBOARDCONFIGURATIONDATA: {
        if ("layout/item_dashboard_configuration_data_0".equals(tag)) {
          // Local id 55, group (55 - 1) / 50 = 1.
          return new ItemDashboardConfigurationDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_configuration_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASHBOARDCONFIGURATIONFILTER: {
        if ("layout/item_dashboard_configuration_filter_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_configuration_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASHBOARDCONFIGURATIONSETTING: {
        if ("layout/item_dashboard_configuration_setting_0".equals(tag)) {
          return new TimerRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_configuration_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASHBOARDCONFIGURATIONVIEWPAGER: {
        if ("layout/item_dashboard_configuration_view_pager_0".equals(tag)) {
          return new TabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_configuration_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEFAULTPERIOD: {
        if ("layout/item_default_period_0".equals(tag)) {
          return new CalendarPeriodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_default_period is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEFAULTPERIODSELECTION: {
        if ("layout/item_default_period_selection_0".equals(tag)) {
          return new SearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_default_period_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITTRACKCOMMONS: {
        if ("layout/item_edit_track_commons_0".equals(tag)) {
          return new SearchFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_track_commons is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITTRACKSINGLEDAY: {
        if ("layout/item_edit_track_single_day_0".equals(tag)) {
          // Local id 62; the tag must match exactly, including the layout/ prefix and the _0
          // suffix, or the call throws.
          return new ItemEditTrackSingleDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_track_single_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITTRACKWEEKDAY: {
        if ("layout/item_edit_track_week_day_0".equals(tag)) {
          return new LoginFieldsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_track_week_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVOURITE: {
        if ("layout/item_favourite_0".equals(tag)) {
          return new FavouriteFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATURE: {
        if ("layout/item_feature_0".equals(tag)) {
          return new MotivationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLINECHART: {
        if ("layout/item_line_chart_0".equals(tag)) {
          // Local id 66. Each binding is built from the component and view passed down from
          // getDataBinder.
          return new ChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_line_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWPRESET: {
        if ("layout/item_new_preset_0".equals(tag)) {
          return new CalendarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_preset is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOPTIONSELECTION: {
        if ("layout/item_option_selection_0".equals(tag)) {
          // Local id 68, group (68 - 1) / 50 = 1.
          return new ItemOptionSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_option_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSON: {
        if ("layout/item_person_0".equals(tag)) {
          // Local id 69, the case traced in getDataBinder: (69 - 1) / 50 = 1 routes here, and the
          // tag layout/item_person_0 yields a DividerTextBinding2.
          return new DividerTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPIECHART: {
        if ("layout/item_pie_chart_0".equals(tag)) {
          return new CircularChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pie_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRESET: {
        if ("layout/item_preset_0".equals(tag)) {
          return new SwipeableButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_preset is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRESETDEFAULT: {
        if ("layout/item_preset_default_0".equals(tag)) {
          return new ReportPresetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_preset_default is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFITPURCHASINGPERFORMANCE: {
        if ("layout/item_profit_purchasing_performance_0".equals(tag)) {
          return new TextItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profit_purchasing_performance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIPTSFORMHEADER: {
        if ("layout/item_receipts_form_header_0".equals(tag)) {
          return new NetGrossSwitchRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receipts_form_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIPTSOVERVIEWBOOKEDPOSITION: {
        if ("layout/item_receipts_overview_booked_position_0".equals(tag)) {
          // Local id 75; its tag is also a key in LayoutTagMap, so the two tables stay consistent
          // for this layout.
          return new ItemReceiptsOverviewBookedPositionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receipts_overview_booked_position is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIPTSOVERVIEWDAY: {
        if ("layout/item_receipts_overview_day_0".equals(tag)) {
          // Local id 76; (76 - 1) / 50 = 1.
          return new ItemReceiptsOverviewDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receipts_overview_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOWALLPRESETSTOGGLER: {
        if ("layout/item_show_all_presets_toggler_0".equals(tag)) {
          return new CalendarItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_all_presets_toggler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOWALLPRESETSTOGGLERMENU: {
        if ("layout/item_show_all_presets_toggler_menu_0".equals(tag)) {
          return new FeatureItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_all_presets_toggler_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTDLISTHEADER: {
        if ("layout/item_std_list_header_0".equals(tag)) {
          return new ActionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_std_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTDLISTHEADERSMALL: {
        if ("layout/item_std_list_header_small_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_std_list_header_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTDMENUHEADER: {
        if ("layout/item_std_menu_header_0".equals(tag)) {
          // Local id 81. As elsewhere, the case returns or throws, so control never falls into the
          // next case.
          return new ItemStdMenuHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_std_menu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTDTEXT: {
        if ("layout/item_std_text_0".equals(tag)) {
          return new FrameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_std_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOPWATCH: {
        if ("layout/item_stopwatch_0".equals(tag)) {
          return new StopwatchRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stopwatch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTABLECELL: {
        if ("layout/item_table_cell_0".equals(tag)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_table_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTABLEHEADER: {
        if ("layout/item_table_header_0".equals(tag)) {
          return new LabelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_table_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMETRACKINGCALENDAR: {
        if ("layout/item_timetracking_calendar_0".equals(tag)) {
          return new CalendarItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timetracking_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRACKDAY: {
        if ("layout/item_track_day_0".equals(tag)) {
          // Local id 87, group (87 - 1) / 50 = 1.
          return new TrackDayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_track_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRACKINGOVERVIEWTRACKEDPOSITION: {
        if ("layout/item_tracking_overview_tracked_position_0".equals(tag)) {
          return new ConstraintRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tracking_overview_tracked_position is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERTICALBARCHART: {
        if ("layout/item_vertical_bar_chart_0".equals(tag)) {
          return new BarChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_bar_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHATSNEW: {
        if ("layout/item_whats_new_0".equals(tag)) {
          return new ItemInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whats_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHATSNEWFINAL: {
        if ("layout/item_whats_new_final_0".equals(tag)) {
          // Local id 91. The tag test is exact String equality, so a tag that differs only in case
          // or suffix is rejected.
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whats_new_final is invalid. Received: " + tag);
      }
      case  LAYOUT_KEEPCALC: {
        if ("layout/keep_calc_0".equals(tag)) {
          return new CheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for keep_calc is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUHEADER: {
        if ("layout/layout_menu_header_0".equals(tag)) {
          return new ToolbarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUPROFILE: {
        if ("layout/layout_menu_profile_0".equals(tag)) {
          return new TimeTrackingMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_TABLELAYOUT: {
        if ("layout/table_layout_0".equals(tag)) {
          // Local id 95, the highest, with (95 - 1) / 50 = 1. A new layout added after this one
          // would be id 96 and would need a case in this helper.
          return new TableBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for table_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 95, which getDataBinder never passes to this helper.
    return null;
  }

  /**
   * Handles layouts whose root is given as several views, reading the tag from the first one. A
   * null or empty array returns null before any lookup. For a layout id in the table, a null tag
   * on the first view throws. No layout in this mapper is matched here, so every call that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method; an unknown resource id gives 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids and for known ids whose first view has a tag alike.
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as layout/item_std_text_0, to its resource id. A null
   * tag and an unknown tag both give 0, the same value the local id table uses for missing keys,
   * so callers can treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching LayoutTagMap, so a null tag never triggers that nested class's
    // initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap.tags runs its static block, so the 96-entry map is built on
    // the first call with a non-null tag and not when this class loads. Both check-in tags return
    // R.layout.fragment_check_in.
    Integer tmpVal = LayoutTagMap.tags.get(tag);
    // The Integer is unboxed only when it is present, since unboxing a null would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding field id into its name; for example 5 gives name and 17 gives viewModel.
   * SparseArray.get returns null for a key that was never put, so an id outside 0 to 17 gives null
   * and not an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup.sKeys initializes that nested class and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding two mappers: the base adapters mapper from the
   * androidx data binding library first, then the mapper from the recyclerview package. Callers
   * can consult them for layouts and field ids this class does not list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A new instance of each mapper is made on every call; neither is stored in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Added second, so it comes after the library mapper in the returned list.
    result.add(new com.galtezo.core.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the field-id-to-name pairs in a nested class, so Java builds the table on the first call
   * to convertBrIdToString rather than when the outer mapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 18 matches the keys 0 to 17 put below; the keys are contiguous, with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 maps to _all; each of the other keys maps exactly one id to one field name.
      sKeys.put(0, "_all");
      sKeys.put(1, "phone");
      sKeys.put(2, "phoneIcon");
      sKeys.put(3, "email");
      sKeys.put(4, "emailIcon");
      sKeys.put(5, "name");
      sKeys.put(6, "maxLength");
      sKeys.put(7, "password");
      sKeys.put(8, "passwordIcon");
      // Fields with an Icon counterpart sit at neighbouring ids, for example phone at 1 with
      // phoneIcon at 2, and confirm at 9 with confirmIcon at 10.
      sKeys.put(9, "confirm");
      sKeys.put(10, "confirmIcon");
      sKeys.put(11, "zip");
      sKeys.put(12, "zipIcon");
      sKeys.put(13, "address");
      sKeys.put(14, "addressIcon");
      sKeys.put(15, "acceptTerms");
      sKeys.put(16, "agree");
      // viewModel at 17 is the highest key. A new field would take key 18 and would need a
      // matching rise in the capacity above to keep the two in step.
      sKeys.put(17, "viewModel");
    }
  }

  /**
   * Built lazily like InnerBrLookup, on the first getLayoutId call with a non-null tag. It is the
   * inverse of the tag checks in the two helpers: every string those cases accept is a key here,
   * mapped to the resource id that routes to that case.
   */
  private static class LayoutTagMap {

    /**
     * Assigned once in the static block below and never reassigned; nothing in this class writes
     * to the map after initialization.
     */
    static final HashMap<String, Integer> tags;

    static {
      // Initial capacity 96 equals the number of puts: 95 layouts plus the second tag for
      // fragment_check_in.
      tags = new HashMap<String, Integer>(96);
      // Each value is a resource id, so the layout name inside the key and the R.layout field must
      // name the same layout. The helpers compare against these same strings.
      tags.put("layout/activity_contact_0", R.layout.activity_contact);
      tags.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      tags.put("layout/activity_main_0", R.layout.activity_main);
      tags.put("layout/activity_receipts_0", R.layout.activity_receipts);
      tags.put("layout/activity_timetracking_0", R.layout.activity_timetracking);
      tags.put("layout/delete_item_record_0", R.layout.delete_item_record);
      tags.put("layout/fragment_access_group_0", R.layout.fragment_access_group);
      tags.put("layout/fragment_calculation_position_search_0", R.layout.fragment_calculation_position_search);
      // Two keys for fragment_check_in, one per resource folder, both mapping to the same resource
      // id. This is why the map has 96 entries while the local id table has 95.
      tags.put("layout-land/fragment_check_in_0", R.layout.fragment_check_in);
      tags.put("layout/fragment_check_in_0", R.layout.fragment_check_in);
      tags.put("layout/fragment_choose_calculation_position_0", R.layout.fragment_choose_calculation_position);
      tags.put("layout/fragment_combined_chart_0", R.layout.fragment_combined_chart);
      tags.put("layout/fragment_company_search_0", R.layout.fragment_company_search);
      tags.put("layout/fragment_contact_0", R.layout.fragment_contact);
      tags.put("layout/fragment_contact_form_0", R.layout.fragment_contact_form);
      tags.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
      tags.put("layout/fragment_dashboard_configuration_0", R.layout.fragment_dashboard_configuration);
      tags.put("layout/fragment_dashboard_configuration_multiple_option_selection_0", R.layout.fragment_dashboard_configuration_multiple_option_selection);
      tags.put("layout/fragment_dashboard_configuration_single_option_selection_0", R.layout.fragment_dashboard_configuration_single_option_selection);
      tags.put("layout/fragment_dashboard_menu_0", R.layout.fragment_dashboard_menu);
      tags.put("layout/fragment_dialog_0", R.layout.fragment_dialog);
      tags.put("layout/fragment_line_chart_0", R.layout.fragment_line_chart);
      tags.put("layout/fragment_localised_enum_selection_0", R.layout.fragment_localised_enum_selection);
      tags.put("layout/fragment_login_0", R.layout.fragment_login);
      tags.put("layout/fragment_main_dashboard_0", R.layout.fragment_main_dashboard);
      tags.put("layout/fragment_module_selection_0", R.layout.fragment_module_selection);
      tags.put("layout/fragment_motivation_0", R.layout.fragment_motivation);
      tags.put("layout/fragment_person_search_0", R.layout.fragment_person_search);
      tags.put("layout/fragment_receipts_filter_0", R.layout.fragment_receipts_filter);
      tags.put("layout/fragment_receipts_form_0", R.layout.fragment_receipts_form);
      tags.put("layout/fragment_receipts_list_0", R.layout.fragment_receipts_list);
      tags.put("layout/fragment_settings_0", R.layout.fragment_settings);
      tags.put("layout/fragment_stopwatch_0", R.layout.fragment_stopwatch);
      tags.put("layout/fragment_time_period_selection_0", R.layout.fragment_time_period_selection);
      tags.put("layout/fragment_timetracking_menu_0", R.layout.fragment_timetracking_menu);
      tags.put("layout/fragment_track_hours_0", R.layout.fragment_track_hours);
      tags.put("layout/fragment_tracking_0", R.layout.fragment_tracking);
      tags.put("layout/fragment_vertical_bar_chart_0", R.layout.fragment_vertical_bar_chart);
      tags.put("layout/fragment_whats_new_0", R.layout.fragment_whats_new);
      tags.put("layout/hint_content_0", R.layout.hint_content);
      tags.put("layout/item_access_group_0", R.layout.item_access_group);
      tags.put("layout/item_button_0", R.layout.item_button);
      tags.put("layout/item_calculation_position_commons_0", R.layout.item_calculation_position_commons);
      tags.put("layout/item_calculation_position_suggestion_0", R.layout.item_calculation_position_suggestion);
      tags.put("layout/item_calendar_day_information_0", R.layout.item_calendar_day_information);
      tags.put("layout/item_charts_picker_0", R.layout.item_charts_picker);
      tags.put("layout/item_charts_picker_item_0", R.layout.item_charts_picker_item);
      tags.put("layout/item_company_0", R.layout.item_company);
      tags.put("layout/item_configuration_entry_0", R.layout.item_configuration_entry);
      tags.put("layout/item_configuration_entry_switch_0", R.layout.item_configuration_entry_switch);
      tags.put("layout/item_contact_details_0", R.layout.item_contact_details);
      tags.put("layout/item_contact_expandables_child_0", R.layout.item_contact_expandables_child);
      tags.put("layout/item_contact_expandables_parent_0", R.layout.item_contact_expandables_parent);
      tags.put("layout/item_custom_period_0", R.layout.item_custom_period);
      tags.put("layout/item_custom_period_selection_0", R.layout.item_custom_period_selection);
      tags.put("layout/item_dashboard_configuration_data_0", R.layout.item_dashboard_configuration_data);
      tags.put("layout/item_dashboard_configuration_filter_0", R.layout.item_dashboard_configuration_filter);
      tags.put("layout/item_dashboard_configuration_setting_0", R.layout.item_dashboard_configuration_setting);
      tags.put("layout/item_dashboard_configuration_view_pager_0", R.layout.item_dashboard_configuration_view_pager);
      tags.put("layout/item_default_period_0", R.layout.item_default_period);
      tags.put("layout/item_default_period_selection_0", R.layout.item_default_period_selection);
      tags.put("layout/item_edit_track_commons_0", R.layout.item_edit_track_commons);
      tags.put("layout/item_edit_track_single_day_0", R.layout.item_edit_track_single_day);
      tags.put("layout/item_edit_track_week_day_0", R.layout.item_edit_track_week_day);
      tags.put("layout/item_favourite_0", R.layout.item_favourite);
      tags.put("layout/item_feature_0", R.layout.item_feature);
      tags.put("layout/item_line_chart_0", R.layout.item_line_chart);
      tags.put("layout/item_new_preset_0", R.layout.item_new_preset);
      tags.put("layout/item_option_selection_0", R.layout.item_option_selection);
      tags.put("layout/item_person_0", R.layout.item_person);
      tags.put("layout/item_pie_chart_0", R.layout.item_pie_chart);
      tags.put("layout/item_preset_0", R.layout.item_preset);
      tags.put("layout/item_preset_default_0", R.layout.item_preset_default);
      tags.put("layout/item_profit_purchasing_performance_0", R.layout.item_profit_purchasing_performance);
      tags.put("layout/item_receipts_form_header_0", R.layout.item_receipts_form_header);
      tags.put("layout/item_receipts_overview_booked_position_0", R.layout.item_receipts_overview_booked_position);
      tags.put("layout/item_receipts_overview_day_0", R.layout.item_receipts_overview_day);
      tags.put("layout/item_show_all_presets_toggler_0", R.layout.item_show_all_presets_toggler);
      tags.put("layout/item_show_all_presets_toggler_menu_0", R.layout.item_show_all_presets_toggler_menu);
      tags.put("layout/item_std_list_header_0", R.layout.item_std_list_header);
      tags.put("layout/item_std_list_header_small_0", R.layout.item_std_list_header_small);
      tags.put("layout/item_std_menu_header_0", R.layout.item_std_menu_header);
      tags.put("layout/item_std_text_0", R.layout.item_std_text);
      tags.put("layout/item_stopwatch_0", R.layout.item_stopwatch);
      tags.put("layout/item_table_cell_0", R.layout.item_table_cell);
      tags.put("layout/item_table_header_0", R.layout.item_table_header);
      tags.put("layout/item_timetracking_calendar_0", R.layout.item_timetracking_calendar);
      tags.put("layout/item_track_day_0", R.layout.item_track_day);
      tags.put("layout/item_tracking_overview_tracked_position_0", R.layout.item_tracking_overview_tracked_position);
      tags.put("layout/item_vertical_bar_chart_0", R.layout.item_vertical_bar_chart);
      tags.put("layout/item_whats_new_0", R.layout.item_whats_new);
      tags.put("layout/item_whats_new_final_0", R.layout.item_whats_new_final);
      tags.put("layout/keep_calc_0", R.layout.keep_calc);
      tags.put("layout/layout_menu_header_0", R.layout.layout_menu_header);
      tags.put("layout/layout_menu_profile_0", R.layout.layout_menu_profile);
      // Last of the 96 entries; a new layout needs a key here as well as an entry in
      // INTERNAL_LAYOUT_ID_LOOKUP and a case in the helper for its group.
      tags.put("layout/table_layout_0", R.layout.table_layout);
    }
  }
}
