/*
 * Sends analytics events through EventReporter, passing LabelApp2.getInstance() as the context,
 * and defines the event names, parameter keys and template labels callers pass in. Every reporting
 * method first checks isTestEnvironment and returns without sending when the channel name is
 * "test". logEventWithParam wraps one key and value in a map and delegates to logEventWithParams,
 * so both reach the same reporter call. onPaperTypesSaved is a fixed-name shortcut over logEvent.
 */
package tracking;

import analytics.EventReporter;

import app.util.StringUtils;

import app.main.LabelApp2;

import app.support.UserUtil;

import com.obvenex.paper.bean.PaperTypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventTracker {

    /*******************   参数常量   **************/
    public interface ParamKeys{
        /**
         * Keys for the maps given to logEventWithParam and logEventWithParams; the string values,
         * not the constant names, are what gets reported.
         */
        String idKey = "Id";

        String countKey = "Count";

        String nameKey = "Name";

        String setKey = "Set";

        String pathKey = "Path";

        String languageKey = "Language";

        String tabKey = "Tab";
    }
    /*******************   参数常量   **************/

    /*******************   事件名称   **************/
    public interface EventNames{

        /**
         * Names for the event argument of the log methods. The string value is what is sent, so
         * editing a value changes the reported name, while renaming the constant does not.
         */
        String homeTab = "HomeTab";

        String linkFinding = "LinkFinding";

        String printerChange = "PrinterChange";

        String printerDet = "PrinterDet";

        String mineSet = "MineSet";

        String mineCollect = "MineCollect";

        /******************* 首页选项卡   **************/
        String homeNormalCreate = "HomeNormalCreate";

        String homeBanner = "HomeBanner";

        String homeClearanceCreate = "HomeClearanceCreate";

        String homeContinueCreate = "HomeContinueCreate";

        String homePrinterType = "HomePrinterType";

        String homePrinterLink = "HomePrinterLink";

        String homeLabelTemplate = "HomeLabelTemplate";

        String homeNearSave = "HomeNearSave";

        String homeNearPrint = "HomeNearPrint";
        /******************* 首页选项卡   **************/

        /******************* 连续/异形   **************/
        String continueLock = "ContinueLock";

        String continueSetLength = "ContinueSetLength";

        String continueSetAuto = "ContinueSetAuto";

        String continueSelect = "ContinueSelecet";

        String continueTxt = "ContinueTxt";

        String continueTxtType = "ContinueTxtType";

        String continueTxtFont = "ContinueTxtFont";

        String continueTxtPosition = "ContinueTxtPosition";

        String continueTxtEdit = "ContinueTxtEdit";//文字编辑状态

        String continueImg = "ContinueImg";//图片

        String continueQr = "ContinueQR";//QR 二维码

        String continueBarCode = "ContinueBarCode";//条形码

        String continueDate = "ContinueDate";//日期

        String continueTime = "ContinueTime";//时间

        String continueDecorate = "ContinueDecorate";//装饰

        String continueFrame = "ContinueFrame";//边框

        String continueChange = "ContinueChange";

        String continueSave = "ContinueSave";

        String continueRecover = "ContinueRecover";

        String continueDelete = "ContinueDelete";

        String continuePrint = "ContinuePrint";

        /**
         * Stamp events cover Continue and Clearance labels, each opened from drafts or from
         * history, with an Edit variant of each, eight in all.
         */
        String stampContinueDrafts = "StampContinueDrafts";
        String stampContinueHistory = "StampContinueHistory";
        String stampClearanceDrafts = "StampClearanceDrafts";
        String stampClearanceHistory = "StampClearanceHistory";
        String stampContinueDraftsEdit = "StampContinueDraftsEdit";
        String stampContinueHistoryEdit = "StampContinueHistoryEdit";
        String stampClearanceDraftsEdit = "StampClearanceDraftsEdit";
        String stampClearanceHistoryEdit = "StampClearanceHistoryEdit";
        /******************* 连续/异形   **************/

        /******************* 间隔/不干胶   **************/
        String clearanceLock = "ClearanceLock";

        String clearanceFirstSelect = "ClearanceFirstSelect";

        String clearanceSelect = "ClearanceSelect";

        String clearanceChange = "ClearanceChange";

        String clearanceTxt = "ClearanceTxt";

        String clearanceTxtType = "ClearanceTxtType";

        String clearanceTxtFont = "ClearanceTxtFont";

        String clearanceTxtPosition = "ClearanceTxtPosition";

        String clearanceTxtEdit = "ClearanceTxtEdit";//文字编辑状态

        String clearanceImg = "ClearanceImg";//图片

        String clearanceQr = "ClearanceQR";//QR 二维码

        String clearanceBarCode = "ClearanceBarCode";//条形码

        String clearanceDate = "ClearanceDate";//日期

        String clearanceTime = "ClearanceTime";//时间

        String clearanceDecorate = "ClearanceDecorate";//装饰

        String clearanceFrame = "ClearanceFrame";//边框

        String clearanceSave = "ClearanceSave";

        String clearanceCopy = "ClearanceCopy";//复制一份

        String clearanceAdd = "ClearanceAdd";

        String clearancePrint = "ClearancePrint";
        /******************* 间隔/不干胶   **************/

        /******************* 登录注册   **************/
        String loginPhoneCode = "LoginPhoneCode";

        String loginEmailCode = "LoginEmailCode";

        String loginPhonePass = "LoginPhonePass";

        String loginEmailPass = "LoginEmailPass";

        String loginForget = "LoginForget";

        String loginQq = "LoginQQ";

        String loginWechat = "LoginWechat";

        String loginSina = "LoginSina";

        String loginFacebook = "LoginFacebook";

        String loginTwitter = "LoginTwitter";

        String loginGoogle = "LoginGoogle";
        /******************* 登录注册   **************/

        /******************* 我的中心   **************/
        String mineAbout = "MineAbout";//我的/关于

        String mineCourse = "MineCourse";//我的/教程

        String mineLanguage = "MineLanguage";//我的/语言

        String mineClearCache = "MineClearCache";//我的/清除缓存

        String mineFeedback = "MineFeekback";//我的/反馈

        String mineSetBindPhone = "MineSetBindPhone";//我的/设置/绑定手机

        String mineSetBindEmail = "MineSetBindEmail";//我的/设置/绑定邮箱

        String mineSetBindThirdParty = "MineSetBindThirdParty";//我的/设置/第三方绑定
        /******************* 我的中心   **************/

        /******************* 连接机器   **************/
        String linkScan = "LinkScan";

        String linkRefresh = "LinkRefresh";//刷新

        String printerIgnore = "PrinterIgnore";

        String printerEditName = "PrinterEditName";//编辑打印机别名

        String printerUpload = "PrinterUpload";

        String printerBreak = "PrinterBreak";//断开连接

        String printerEditClose = "PrinterEditClose";//关闭编辑打印机别名窗口

        String printerState = "PrinterState";
        /******************* 连接机器   **************/

        /******************* 预览打印机   **************/
        String previewPrintLabel = "PreviewPrintLabel";//确认打印

        String previewPrintCount = "PreviewPrintCount";//增减数量
        /******************* 预览打印机   **************/

        /******************* 添加标签   **************/
        String labelCollect = "LabelCollect";

        String labelContinueUsage = "LabelContinueUsage";//连续标签点击使用

        String labelClearanceUsage = "LabelClearanceUsage";//间隔标签点击使用
        /******************* 添加标签   **************/

    }
    /*******************   事件名称   **************/


    /*******************   预设的标签   **************/
    public interface TemplateLabels{
        /**
         * Fixed label text for templates, stored as Chinese strings.
         */
        String printTemplate = "打印模板";
        String createTemplate = "创建模板";
        String stamp = "印记";
        String recentSave = "最近保存";
    }

    /*******************   预设的标签   **************/

    /*******************    环境切换 ，不统计事件开关  **************/
    public static String environment = UserUtil.getChannelName();


    /**
     * An exact match against "test". environment is read from UserUtil.getChannelName() when the
     * class initialises and is a public mutable field, so assigning it later switches reporting on
     * or off.
     */
    public static boolean isTestEnvironment() {
        return StringUtils.isEqual("test", environment);
    }
    /*******************    环境切换 ，不统计事件开关  **************/

    /**
     * The paper catalog was fetched and stored.
     */
    public static void onPaperTypesSaved() {
        // Goes through logEvent, so it is also skipped in the test environment.
        logEvent("PaperTypesSaved");
    }

    /**
     * The paper catalog shipped with the app for a printer type; none ships with this build, so
     * callers fall back to an empty list.
     */
    public static List<PaperTypeBean> getBuiltInPaperTypes(int printerTypeValue) {
        return null;
    }

    /**
     * 记录事件
     *
     * @param event 事件名称，参见EventNames
     */
    public static void logEvent(String event) {
        // Returns before the reporter is touched, so in test no LabelApp2 instance is requested.
        if (isTestEnvironment())
            return;
        // Only the event name is sent, without values or parameters.
        EventReporter.report(LabelApp2.getInstance(), event);
    }

    /**
     * 记录事件
     *
     * @param event    事件名称，参见EventNames
     * @param values   事件参数
     */
    public static void logEventWithValue(String event, String values) {
        if (isTestEnvironment())
            return;
        // values goes to the reporter as one string, unchanged.
        EventReporter.reportWithValue(LabelApp2.getInstance(), event, values);
    }

    /**
     * 记录带自定义参数的事件
     *
     * @param event    事件名称，参见EventNames
     * @param key      key字段名，参见ParamKeys
     * @param value    value事件参数
     */
    public static void logEventWithParam(String event, String key, Object value) {
        // Checked here too, so no map is built in the test environment; logEventWithParams checks
        // again.
        if (isTestEnvironment())
            return;

        // A new map per call holds just this pair; HashMap accepts a null key or value.
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        logEventWithParams(event, params);
    }

    /**
     * 记录带自定义参数的事件
     * @param event    事件名称，参见EventNames
     * @param params   事件参数
     */
    public static void logEventWithParams(String event, Map<String, Object> params) {
        if (isTestEnvironment())
            return;
        // The map is passed on as given.
        EventReporter.reportWithParams(LabelApp2.getInstance(), event, params);
    }
}
