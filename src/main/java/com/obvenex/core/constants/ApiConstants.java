/*
 * Holds the request paths of the account, SMS and business services as string constants, with
 * nothing computed at run time. Each path has the form service/version/group/action, with no host
 * and no leading slash. It therefore names only the part that follows a base address, such as the
 * ones CoreConstants.API() returns, which end in a slash. Some actions are all lowercase and
 * others are camel case, so each path must keep its exact letters.
 */
package com.obvenex.core.constants;

/**
 * <p>Title: ApiConstants</p>
 */
public class ApiConstants {

    /**
     * Like every constant here, this is a relative path despite its URL suffix; it has no scheme
     * or host.
     */
    public final static String GET_TOKEN_URL = "account/v1/login/getaccesstoken";
    /**
     * LOGIN holds the register path, while THIRD_PART_LOGIN on the next line holds the login path,
     * so the constant names do not follow the last path segment.
     */
    public final static String LOGIN = "account/v1/login/register";
    public final static String THIRD_PART_LOGIN = "account/v1/login/login";
    public final static String UPDATE_USERINFO = "account/v1/user/updateuserinfo";
    public final static String VERIFY_MOBILE = "account/v1/login/checkaccount";
    /**
     * This is the only path under the smscenter service; all the others start with account or
     * business.
     */
    public final static String VALIDATOR_CODE = "smscenter/v1/sms/validatorcode";
    public final static String UNREGISTER_BY_MOBILE = "account/v1/login/unregister";
    public final static String BIND_ACCOUNT = "account/v1/login/bindingaccount";
    public final static String UNBIND_ACCOUNT = "account/v1/login/unbindingaccount";
    public final static String RESET_PASSWORD = "account/v1/login/resetpwd";
    public final static String GET_OSS_TOKEN = "business/v1/storage/getosstoken";// 获取OSS上传token
    public final static String SAVE_RESOURCE = "business/v1/drafts/saveresource";// 保存资源

    public final static String GET_DRAFT_LIST = "business/v1/drafts/getdraftslist";//获取草稿
    public final static String GET_RECENT_OPERATION_LIST = "business/v1/drafts/getrecentoperationlist";//获取历史记录
    public final static String ADD_OR_UPDATE_DRAFT = "business/v1/drafts/addorupdatedrafts";//添加草稿
    public final static String DELETE_DRAFT = "business/v1/drafts/deldrafts";//删除草稿
    public final static String ADD_RECENT_OPERATION = "business/v1/drafts/addrecentoperation";//添加打印历史记录

    public final static String GET_TEMPLATE_LIST = "business/v1/templatedrafts/getlist";//获取模板列表
    public final static String ADD_COLLECT = "business/v1/templatedrafts/addcollect";//收藏
    public final static String CANCEL_COLLECT = "business/v1/templatedrafts/cancelcollect";//取消收藏
    public final static String GET_MY_COLLECTION_LIST = "business/v1/templatedrafts/getmycollectlist";// 获取我的收藏列表
    /**
     * This action is camel case, unlike its all-lowercase neighbours, as is getSmsCountryCodes
     * below; the letters must stay exactly as written.
     */
    public final static String GET_TEMPLATE_DRAFTS_TYPE = "business/v1/templatedrafts/getTemplateDraftsType";
    public final static String HOME_SHOW_LABEL = "business/v1/templatedrafts/checkusertemplateshow";

    public final static String GET_BANNER_LIST = "business/v1/banner/getbannerlist";//获取banner广告
    public final static String GET_UPDATEINFO = "business/v1/system/getupdateinfo";//判断是否升级版本
    public final static String GET_MSG_COLUMN_FEEDBACK = "business/v1/msgcenter/getmsgcolumnfeedback";//获取信息
    public final static String GET_PRINTER_INFO = "business/v1/dict/getprinterinfo";//获取打印机分类
    public final static String GET_SMS_COUNTRY_CODES = "account/v1/login/getSmsCountryCodes";//获取国家区号

    /**
     * 搜索
     */
    public final static String GET_SEARCH_TEMPLATE_LIST = "business/v1/templatedrafts/findPage";//获取模板指定列表

    /**
     * 素材
     */
    public final static String GET_MATERIAL_LIST = "business/v1/material/getmateriallist";//获取素材列表
    public final static String GET_ALL_FONT = "business/v1/material/getfontmateriallist";//获取全部字体
    public final static String GET_MATERIAL_COLUMN = "business/v1/material/getmaterialcolumn";//获取素材分类
    /**
     * Although it is listed with the material paths, this one lives under account/v1/user, next to
     * UPDATE_USERINFO.
     */
    public final static String NOTIFY_DEV_TO_SERVER = "account/v1/user/connectDevice";// 通知服务器已连接的设备


    /**
     * 意见反馈
     */
    public final static String FEEDBACK_GET_DETAIL = "business/v1/feedback/getDetail";// 意见反馈详情
    /**
     * The action segment ends in the digit 2, which is part of the path and must be kept.
     */
    public final static String FEEDBACK_GET_HISTORY = "business/v1/feedback/gethistories2";// 意见反馈历史页
    public final static String FEEDBACK_SUBMIT = "business/v1/feedback/saveuserfeedback";// 意见反馈提交
    public final static String FEEDBACK_GET_FEEDBACK_DEVICE_TYPE = "business/v1/feedback/getprintertype";// 意见反馈获取打印机列表
// 意见反馈问题类型
    public final static String FEEDBACK_GET_FEEDBACK_PROBLEM_TYPE = "business/v1/feedback/getproblemtype";

    //功能设置列表
    public final static String FUNC_FIND_LIST = "business/v1/functionsetting/findList";

    public final static String GET_PAPER_INFO_LIST = "business/v1/system/getPaperInfoList";//获取标签纸信息列表

    public final static String FEEDBACK_GET_QUESTIONS = "business/v1/help/getlists";// 获取常见问题列表

    public final static String SAVE_CONN_LOG = "business/v1/device/saveconnlog";// 保存蓝牙连接日志

    public final static String GET_PRINTER_TYPE_LIST = "business/v1/system/getPrinterTypeList";// 获取打印机类型列表
    /**
     * Unlike the other paper and printer lists under business/v1/system, this one sits under
     * business/v1/printpaper.
     */
    public final static String GET_PAPER_TYPE_LIST = "business/v1/printpaper/findSizesList";//获取纸张类型列表
}
