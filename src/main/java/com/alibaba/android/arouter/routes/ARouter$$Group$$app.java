/*
 * Registers every "/app/..." screen with ARouter. When a navigation first asks for a path in group
 * "app", the router creates this class and calls loadInto with its shared route table, so all 35
 * activity entries land in that table together. Each entry pairs a path with the activity class to
 * start, and the router later reads the group, priority and extra from that RouteMeta. This class
 * is only reached through the "app" key in ARouter$$Root$$core, so every path here must start with
 * "/app/" to be found.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obvenex.app.excel.ExcelEditLabelActivity;
import com.obvenex.app.excel.ExcelFileActivity;
import com.obvenex.app.excel.ExcelLabelPreviewActivity;
import com.obvenex.app.feedback.FeedbackHistoryActivity;
import com.obvenex.app.feedback.FeedbackHistoryDetailActivity;
import com.obvenex.app.feedback.FeedbackSubmitActivity;
import com.obvenex.app.feedback.ImagePreviewActivity;
import com.obvenex.app.feedback.StrategyActivity;
import com.obvenex.app.feedback.VideoGSYActivity;
import com.obvenex.app.history.StampSearchActivity;
import com.obvenex.app.label.EditLabelActivity;
import com.obvenex.app.label.LabelPreviewActivity;
import com.obvenex.app.label.PrintConfigActivity;
import com.obvenex.app.label.recognition.CropPicActivity;
import com.obvenex.app.label.recognition.TakePicActivity;
import com.obvenex.app.label.recognition.TempPicActivity;
import com.obvenex.app.main.BannerHelpActivity;
import com.obvenex.app.main.CommonWebActivity;
import com.obvenex.app.main.CommonWebTraActivity;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.app.main.PaperTypeActivity;
import com.obvenex.app.main.SplashActivity;
import com.obvenex.app.mine.CropAvatarActivity;
import com.obvenex.app.mine.PermissionManageActivity;
import com.obvenex.app.mine.UserAvatarActivity;
import com.obvenex.app.mine.UserInfoActivity;
import com.obvenex.app.paper.PaperType2Activity;
import com.obvenex.app.setting.AboutAppActivity;
import com.obvenex.app.setting.AccountCancellationActivity;
import com.obvenex.app.setting.CacheManageActivity;
import com.obvenex.app.setting.LanguageActivity;
import com.obvenex.app.setting.SettingActivity;
import com.obvenex.app.template.CollectionActivity;
import com.obvenex.app.template.TemplateActivity;
import com.obvenex.app.template.TemplateSearchActivity;

import java.util.Map;

/**
 * Keep a public no-argument constructor, because the router creates this group reflectively from
 * the Class stored in the root index.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Writes into the caller's map and returns nothing. A put on a path that is already present
   * replaces the earlier RouteMeta, so the last registration of a duplicate path wins. Within this
   * method each key is distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the route type, destination class, path, group, parameter-type map,
    // priority and extra. Here null attaches no parameter-type map, -1 is the default priority,
    // and -2147483648 is Integer.MIN_VALUE, the extra a route has when none was set. The map key
    // must equal the path argument, as it does on every line here, or lookups by path miss the
    // entry.
    atlas.put("/app/about_app", RouteMeta.build(RouteType.ACTIVITY, AboutAppActivity.class, "/app/about_app", "app", null, -1, -2147483648));
    atlas.put("/app/account_cancellation", RouteMeta.build(RouteType.ACTIVITY, AccountCancellationActivity.class, "/app/account_cancellation", "app", null, -1, -2147483648));
    atlas.put("/app/banner_help", RouteMeta.build(RouteType.ACTIVITY, BannerHelpActivity.class, "/app/banner_help", "app", null, -1, -2147483648));
    atlas.put("/app/cache_manage", RouteMeta.build(RouteType.ACTIVITY, CacheManageActivity.class, "/app/cache_manage", "app", null, -1, -2147483648));
    atlas.put("/app/common_web", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/app/common_web", "app", null, -1, -2147483648));
    atlas.put("/app/common_web_tra", RouteMeta.build(RouteType.ACTIVITY, CommonWebTraActivity.class, "/app/common_web_tra", "app", null, -1, -2147483648));
    atlas.put("/app/crop_avatar", RouteMeta.build(RouteType.ACTIVITY, CropAvatarActivity.class, "/app/crop_avatar", "app", null, -1, -2147483648));
    atlas.put("/app/crop_pic", RouteMeta.build(RouteType.ACTIVITY, CropPicActivity.class, "/app/crop_pic", "app", null, -1, -2147483648));
    atlas.put("/app/edit_label", RouteMeta.build(RouteType.ACTIVITY, EditLabelActivity.class, "/app/edit_label", "app", null, -1, -2147483648));
    atlas.put("/app/excel_edit_label", RouteMeta.build(RouteType.ACTIVITY, ExcelEditLabelActivity.class, "/app/excel_edit_label", "app", null, -1, -2147483648));
    atlas.put("/app/excel_file", RouteMeta.build(RouteType.ACTIVITY, ExcelFileActivity.class, "/app/excel_file", "app", null, -1, -2147483648));
    atlas.put("/app/excel_label_preview", RouteMeta.build(RouteType.ACTIVITY, ExcelLabelPreviewActivity.class, "/app/excel_label_preview", "app", null, -1, -2147483648));
    atlas.put("/app/feedback_history", RouteMeta.build(RouteType.ACTIVITY, FeedbackHistoryActivity.class, "/app/feedback_history", "app", null, -1, -2147483648));
    atlas.put("/app/feedback_history_detail", RouteMeta.build(RouteType.ACTIVITY, FeedbackHistoryDetailActivity.class, "/app/feedback_history_detail", "app", null, -1, -2147483648));
    // This route's extra is 0 instead of Integer.MIN_VALUE. Five routes in this group do the same:
    // feedback_submit, my_collection, setting, update_avatar and user_info. The router copies the
    // extra onto the Postcard, where an interceptor can read it with getExtra and treat these
    // screens differently.
    atlas.put("/app/feedback_submit", RouteMeta.build(RouteType.ACTIVITY, FeedbackSubmitActivity.class, "/app/feedback_submit", "app", null, -1, 0));
    atlas.put("/app/image_preview", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/app/image_preview", "app", null, -1, -2147483648));
    atlas.put("/app/label_preview", RouteMeta.build(RouteType.ACTIVITY, LabelPreviewActivity.class, "/app/label_preview", "app", null, -1, -2147483648));
    atlas.put("/app/language", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/app/language", "app", null, -1, -2147483648));
    atlas.put("/app/main_home", RouteMeta.build(RouteType.ACTIVITY, MainHomeActivity.class, "/app/main_home", "app", null, -1, -2147483648));
    // The path and class name differ here: "/app/my_collection" starts CollectionActivity, so
    // callers must use the path, not the class name.
    atlas.put("/app/my_collection", RouteMeta.build(RouteType.ACTIVITY, CollectionActivity.class, "/app/my_collection", "app", null, -1, 0));
    atlas.put("/app/paper_type", RouteMeta.build(RouteType.ACTIVITY, PaperTypeActivity.class, "/app/paper_type", "app", null, -1, -2147483648));
    // "/app/paper_type_all_2" opens PaperType2Activity. It is separate from "/app/paper_type" on
    // the line above and from "/printer/paper_type_all" in the printer group.
    atlas.put("/app/paper_type_all_2", RouteMeta.build(RouteType.ACTIVITY, PaperType2Activity.class, "/app/paper_type_all_2", "app", null, -1, -2147483648));
    atlas.put("/app/permission_manage", RouteMeta.build(RouteType.ACTIVITY, PermissionManageActivity.class, "/app/permission_manage", "app", null, -1, -2147483648));
    atlas.put("/app/print_config", RouteMeta.build(RouteType.ACTIVITY, PrintConfigActivity.class, "/app/print_config", "app", null, -1, -2147483648));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, 0));
    atlas.put("/app/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splash", "app", null, -1, -2147483648));
    atlas.put("/app/stamp_search", RouteMeta.build(RouteType.ACTIVITY, StampSearchActivity.class, "/app/stamp_search", "app", null, -1, -2147483648));
    atlas.put("/app/strategy", RouteMeta.build(RouteType.ACTIVITY, StrategyActivity.class, "/app/strategy", "app", null, -1, -2147483648));
    atlas.put("/app/take_pic", RouteMeta.build(RouteType.ACTIVITY, TakePicActivity.class, "/app/take_pic", "app", null, -1, -2147483648));
    atlas.put("/app/temp_pic", RouteMeta.build(RouteType.ACTIVITY, TempPicActivity.class, "/app/temp_pic", "app", null, -1, -2147483648));
    atlas.put("/app/template", RouteMeta.build(RouteType.ACTIVITY, TemplateActivity.class, "/app/template", "app", null, -1, -2147483648));
    atlas.put("/app/template_search", RouteMeta.build(RouteType.ACTIVITY, TemplateSearchActivity.class, "/app/template_search", "app", null, -1, -2147483648));
    // "/app/update_avatar" opens UserAvatarActivity, while "/app/crop_avatar" is a separate route
    // to CropAvatarActivity.
    atlas.put("/app/update_avatar", RouteMeta.build(RouteType.ACTIVITY, UserAvatarActivity.class, "/app/update_avatar", "app", null, -1, 0));
    atlas.put("/app/user_info", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/app/user_info", "app", null, -1, 0));
    atlas.put("/app/video_gsy", RouteMeta.build(RouteType.ACTIVITY, VideoGSYActivity.class, "/app/video_gsy", "app", null, -1, -2147483648));
  }
}
