/*
 * A settings row view showing a name on the left and a value on the right, with an optional icon
 * beside the value, an optional right arrow and an optional bottom line. The XML constructor reads
 * the initial text, value color and visibilities from styled attributes. initView then inflates
 * the layout and binds the views. The setters change those bound views directly, so they work only
 * after initView has run.
 */
package com.obvenex.printer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvenex.printer.R;

public class PrinterInfoWidget extends RelativeLayout {

    public String menuName;
    public String menuValue;
    public String menuVersionInfo;
    /**
     * Without XML attributes these keep Java defaults: color 0, which is transparent as ARGB, with
     * arrow and bottom line hidden. XML that omits the attributes gives the color_999999 resource,
     * no arrow and a bottom line.
     */
    public int menuValueColor;
    public boolean showRightArrow;
    public boolean showBottomLine;

    public TextView nameText;
    public TextView valueText;
    public ImageView arrowImage;
    public View bottomLineView;
    public ImageView valueLeftImage;

    public PrinterInfoWidget(Context context) {
        this(context,null);
    }

    public PrinterInfoWidget(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public PrinterInfoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null){
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.PrinterInfoWidget);
            menuName = attr.getString(R.styleable.PrinterInfoWidget_menu_name);
            menuValue = attr.getString(R.styleable.PrinterInfoWidget_menu_value);
            menuVersionInfo = attr.getString(R.styleable.PrinterInfoWidget_menu_version_info);
            menuValueColor = attr.getColor(R.styleable.PrinterInfoWidget_menu_value_color, 
                    getResources().getColor(R.color.color_999999));
            showRightArrow = attr.getBoolean(R.styleable.PrinterInfoWidget_menu_show_right_arrow, false);
            showBottomLine = attr.getBoolean(R.styleable.PrinterInfoWidget_menu_show_bottom_line, true);
            // Recycling hands the TypedArray back, so every attribute has to be read before this
            // call.
            attr.recycle();
        }
        // initView runs on every constructor path, including the one with null attrs.
        initView(menuValueColor);
    }

    /**
     * 初始化控件
     */
    public final void initView(int menuValueColor){
        // Inflating with this widget as the root attaches the layout's views as its children,
        // which is why the findViewById calls below find them here.
        LayoutInflater.from(getContext()).inflate(R.layout.printer_info_view , this);
        nameText = (TextView) findViewById(R.id.tv_menu_name);
        valueText = (TextView) findViewById(R.id.tv_menu_value);
        arrowImage = (ImageView) findViewById(R.id.iv_right_arrow);
        bottomLineView = findViewById(R.id.v_bottom_line);

        nameText.setText(menuName);
        valueText.setText(menuValue);
        valueText.setTextColor(menuValueColor);
        valueLeftImage = (ImageView) findViewById(R.id.iv_value_left);

        arrowImage.setVisibility(showRightArrow ? VISIBLE : GONE);
        bottomLineView.setVisibility(showBottomLine ? VISIBLE : GONE);
    }

    /**
     * 是否显示右边的箭头图片
     */
    public void setShowRightArrow(boolean show){
        this.showRightArrow = show;
        arrowImage.setVisibility(showRightArrow ? VISIBLE : GONE);
    }

    /**
     * 获取控件对应的值（右边的值）
     */
    public String getMenuValue(){
        String value = valueText.getText().toString();
        return value;
    }

    /**
     * 更改名称
     */
    public void setMenuName(String name){
        // Changes only the shown text; the menuName field keeps its value.
        this.nameText.setText(name);
    }

    /**
     * 更改值
     */
    public void setMenuValue(@Nullable String value) {
        valueText.setText(value);
        // Only null counts as empty. For example, setMenuValue("") with showRightArrow true leaves
        // the arrow visible.
        boolean isValueEmpty = value == null;
        arrowImage.setVisibility(isValueEmpty || !showRightArrow ? GONE : VISIBLE);
    }

    /**
     * 设置值的文本颜色
     */
    public void setMenuValueColor(int color){
        this.valueText.setTextColor(color);
    }

    /**
     * 显示或隐藏值左边的图片
     */
    public void setLeftIconVisible(boolean visible){
        valueLeftImage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置值的左边图片
     */
    public void setMenuValueLeftRes(int res){
        valueLeftImage.setImageResource(res);
        // Resource id 0 means no image, so the icon is hidden; any other id shows it.
        valueLeftImage.setVisibility(res == 0 ? GONE : VISIBLE);
    }

}
