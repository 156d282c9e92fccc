package com.obvenex.core.constants;

/**
 * <p>Title: MainConstants</p>
 */
public class MainConstants {

    /**
     * These are strings "0" and "1", not ints.
     */
    public interface Api_Draft_Type {
        String DRAFT = "0";//草稿
        String HISTORY = "1";//打印记录
    }

    /**
     * Each key's value equals its name. Sender and receiver must use the same string, including
     * spellings such as LabelDraf and IndexlSel.
     */
    public interface Args {
        String FileUri = "FileUri";//file string
        String FileSuffix = "FileSuffix";//file string

        String JsonPath = "JsonPath";//Json string
        String FilePath = "FilePath";//file string
        String PicPath = "PicPath";//图片路径
        String PaperInfo = "PaperInfo";//paper info bean
        String Router = "Router";//arg router
        String LabelDraf = "LabelDraf";//label 草稿
        String LabelList = "LabelList";//label 列表
        String LabelIndex = "LabelIndex";//label 选中index
        String PicEditPath = "PicEditPath";//draw 图片 或者stroke json path
        String PicEditType = "PicEditType";//图片编辑类型
        String IndexSheet = "IndexSheet";//Excel 选中的sheet index
        String IndexlSel = "IndexlSel";// excel 选中的 label

        String EditExcelPath = "EditExcelPath";// excel label Json path
        String EditExcelAllData = "EditExcelAllData"; // excel 所有数据
        String EditExcelSelData = "EditExcelSelData"; // excel 去掉第一个的数据
        String EditExcelTitleData = "EditExcelTitleData"; // excel 第标题数据
        String EditExcelSelIndexData = "EditExcelSelIndexData"; // excel 当前编辑的数据索引


        String PaperSelectResult = "PaperSelectResult";// paper select result
        String PaperSelectChange = "PaperSelectChange";// 选择纸张

        String OnlyClearance = "OnlyClearance";// 仅显示断电打印的纸

        String PaperTypeAll = "PaperTypeAll";// 是否获取应用内的所有纸张

        String PaperBottomTips = "PaperBottomTips";// 是否显示提示性文字

    }

    public interface Api_Service_Constant {

        /**
         * The values overlap across groups: SUBJECT_DECOREATE and FONT are both 1. Compare only
         * within one group.
         */
        int MATERIAL_COLUMN_SUBJECT_FRAME = 0;//获取素材首页列表
        int MATERIAL_COLUMN_SUBJECT_DECOREATE = 1;//获取素材分类页列表

        int MATERIAL_COLUMN_FONT = 1;//获取素材字体分类
        int MATERIAL_COLUMN_DECORATE = 2;//获取素材分类

        //横竖版
        String PLACE_TYPE_VERTICAL = "0";
        String PLACE_TYPE_HORIZONTAL = "1";
    }

    /**
     * These must stay distinct so results can be told apart. Both ranges are in use: 10–22 and
     * 106–109.
     */
    public static class REQUEST_CODE {
        public final static int DOCUMENT_SAF = 106;//SAF文件选择
        public final static int PAPER_INFO = 107;//PaperInfo
        public final static int TAKE_PIC = 108;//TakePic
        public final static int CROP_PIC = 109;//CropPic
        public final static int REQUEST_PRINT_HISTORY = 10;
        public final static int REQUEST_IMAGE_PICKER = 11;
        public final static int REQUEST_OPEN_BLUE = 12;
        public final static int REQUEST_IMAGE_CROP = 13;
        public final static int REQUEST_CONNECT_PRINTER = 14;
        public final static int REQUEST_SAVE_DRAFT = 15;
        public final static int REQUEST_ADD_COLLECTION = 16;
        public final static int REQUEST_RELOAD_NAVIGATION = 17;
        public final static int REQUEST_PRINT = 18;
        public final static int REQUEST_IMAGE_FILTER = 19;
        public final static int REQUEST_EDIT_LABEL_PIC = 20;
        public final static int REQUEST_QR_CODE = 21;
        public final static int REQUEST_CHANGE_BLE = 22;
    }

    //滤镜类型选择
    public final static class FILTER_TYPE {
        /**
         * 222 and 333 tell the two filter entry points apart.
         */
        public final static int FILTER_ACTIVITY = 222;
        public final static int FILTER_DIALOG = 333;
    }

    public final static class Status_Code {

        /**
         * 2 and 3 are separate token states; the shown code defines no shared meaning between
         * them.
         */
        public final static int TOKEN_INVALID = 2;
        public final static int TOKEN_NULL = 3;

        public final static int FALSE = 0;
        public final static int TRUE = 1;

        /**
         * Codes 15 and 16 repeat CoreConstants.REQUEST_RET; keep both classes in step.
         */
        public final static int SMS_SEND_TOO_MUCH = 15;//错误次数太多
        public final static int PICCODE_INVALID = 16;//图片验证码过期
    }

}
