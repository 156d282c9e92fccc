/*
 * Tabbed edit panel for one table sticker, with tabs in a fixed order: 0 content text, 1 column
 * and row size, 2 font, 3 font style, 4 alignment settings. bindExcelEditor must run before the
 * tabs are built, because addTabs reads the selected cell from the editor; its selection listener
 * then routes each cell through applyBean to the tab in view. commitIfChanged checkpoints text
 * edits against a cloned snapshot of the table when the content tab is left, when a new cell
 * arrives there and on destroy. Keyboard moves are deferred through the task queue.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.R;
import com.obvenex.app.label.dialog.func.ExcelSizeDialog;
import com.obvenex.app.label.dialog.func.FontStyleDialog;
import com.obvenex.app.label.dialog.func.FontTabDialog;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;
import com.obvenex.app.label.dialog.func.TextInputDialog;
import com.obvenex.sticker.bean.ExcelBean;
import com.obvenex.sticker.bean.ExcelTextBean;
import com.obvenex.sticker.bean.FontBean;

import dev.utils.app.ResourceUtils;

import listener.ExcelSizeListener;
import callback.FontChangeListener;
import listener.FontDownloadListener;
import app.listener.KeyboardListener;
import listener.TextChangeListener;

import java.util.List;
import java.util.Objects;

import helper.BitmapHelper;
import app.label.sticker.ExcelStickerView;
import app.task.TaskQueue;

/**
 * Excel单元格编辑面板
 * Excel cell edit panel
 */

public class ExcelCellEditFragment extends TabbedSheetFragment {
    public ExcelSizeDialog excelTab;
    public FontStyleDialog fontTab;
    public FontTabDialog styleTab;
    public StickerAlignmentDialog settingsTab;
    public TextInputDialog textTab;
    public FontDownloadListener styleListener;
    public TextChangeListener editCallback;
    public ExcelSizeListener changeListener;
    public KeyboardListener keyboardListener;
    public FontChangeListener fontChangeListener;
    /**
     * Queue for the deferred keyboard tasks below; each task checks textTab when it runs, not when
     * it is posted.
     */
    public TaskQueue handler = new TaskQueue();
    public ExcelStickerView excelEditor;
    public ExcelBean excelBean;
    /**
     * Snapshot that commitIfChanged compares excelBean with; it is replaced by a fresh clone after
     * each reported change, so the same edit is logged once.
     */
    public ExcelBean originalExcel;

    public static ExcelCellEditFragment newInstance(ExcelBean data, boolean shouldShowKeyboard) {
        Bundle args = new Bundle();
        args.putParcelable("excelBean", data);
        args.putBoolean("showKeyboard", shouldShowKeyboard);
        ExcelCellEditFragment fragment = new ExcelCellEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onTabChanged(int preTab, int curTab) {
        // 始终从索引0（内容）离开
        // Always leave from index 0 (content)
        if (preTab == 0 && curTab != 0) {
            commitIfChanged();
        }
    }

    /**
     * 单元格文字有变化时保存快照并上报
     * If the cell text has changed since the last snapshot, take a new snapshot and report the edit
     */
    public void commitIfChanged() {
        if (excelBean != null) {
            // excelBean is only set in addTabs, together with originalExcel, so a non-null
            // excelBean means the snapshot exists.
            if (excelBean.isChangeText(originalExcel.getList())) {
                originalExcel = excelBean.clone();
                if (titleListener != null) {
                    titleListener.log(0, "Excel-编辑-单元格");
                }
            }
        }
    }

    public ExcelStickerView getExcelEditor() {
        return excelEditor;
    }

    /**
     * Hides the keyboard after the delay and passes height to keyboardListener; if the content tab
     * was never built, neither happens.
     */
    public void hideKeyboardDelayed(int height) {
        handler.postDelayed(300L, () -> {
            if (textTab != null && Objects.nonNull(textTab)) {
                textTab.hideKeyboard();
                if (keyboardListener != null) {
                    keyboardListener.onKeyboard(false, height);
                }
            }
        });
    }

    /**
     * Records a request to show a tab made before the views existed; addTabs replays it after all
     * tabs are added.
     */
    public boolean pendingFirstTab = false;
    public boolean pendingSecondTab = false;

    /**
     * 显示第一个页签，视图未创建时延后处理
     * Show the first tab, deferred until the views exist
     */
    public void showFirstTab() {
        // When this is replayed from addTabs, the pager has no adapter yet; buildTabs then applies
        // the stored selectedIndex with its final setCurrentItem.
        if (binding != null) {
            pendingFirstTab = false;
            selectedIndex = 0;
            binding.viewPager.setCurrentItem(0);
            showKeyboardDelayed();
            updateHeight();
        } else {
            pendingFirstTab = true;
        }
    }

    /**
     * 显示第二个页签
     * Show the Second Tab Label
     */
    public void showSecondTab() {
        // Showing the size tab also hides the keyboard, with 340 passed as the panel height.
        if (binding != null) {
            pendingSecondTab = false;
            selectedIndex = 1;
            binding.viewPager.setCurrentItem(1);
            hideKeyboardDelayed(340);
            updateHeight();
        } else {
            pendingSecondTab = true;
        }
    }

    /**
     * 显示输入键盘
     * Show the input keyboard
     */
    public void showKeyboardDelayed() {
        // Same deferral as hideKeyboardDelayed, but it reports a shown keyboard with 130.
        handler.postDelayed(300L, () -> {
            if (textTab != null && Objects.nonNull(textTab)) {
                textTab.focusAndShowKeyboard();
                if (keyboardListener != null) {
                    keyboardListener.onKeyboard(true, 130);
                }
            }
        });
    }

    /**
     * 设置表格修改监听
     * Setting up a table modification listener
     *
     * @param changeListener 修改监听
     */
    public void setChangeListener(ExcelSizeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 把单元格内容交给当前显示的页签
     * Pass the cell to the tab currently shown
     */
    public final void applyBean(ExcelTextBean text, boolean updateTextTab) {
        // Only the tab in view is refreshed; the size and settings tabs ignore the cell. With
        // updateTextTab false, a cell arriving on the content tab first checkpoints the edits made
        // so far; the initial bind passes true and skips that.
        if (textTab != null && selectedIndex == 0) {
            textTab.setTextSilently(text.getText());
            if (!updateTextTab) {
                commitIfChanged();
            }
        } else if (fontTab != null && selectedIndex == 2) {
            // The font and style tabs both receive a FontBean built from the cell.
            FontBean fontBean = BitmapHelper.toFontBean(text);
            fontTab.setFont(fontBean);
        } else if (styleTab != null && selectedIndex == 3) {
            styleTab.setFont(BitmapHelper.toFontBean(text));
        }
    }

    public void setExcelEnabled(boolean portrait) {
        if (excelTab != null) {
            excelTab.setPortrait(portrait);
        }
    }

    /**
     * 设置键盘监听
     */
    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    /**
     * 绑定编辑引用
     * Binding and editing references
     *
     * @param editor 表格编辑视图
     */
    public void bindExcelEditor(ExcelStickerView editor) {
        this.excelEditor = editor;
        // Pushes the current cell into whichever tab is already built; before addTabs every tab
        // field is null, so nothing is applied.
        ExcelTextBean initial = editor.getSelectedOrFirstTextBean();
        applyBean(initial, true);
        editor.setSelectionListener(
                new ExcelStickerView.SelectionListener() {

                    @Override
                    public void onSelectionChanged(boolean canMerge, boolean canUnmerge) {
                        // Merge and unmerge state only matters on the size tab, which hosts that
                        // spinner.
                        if (selectedIndex == 1 && excelTab != null) {
                            excelTab.setSpinnerEnabled(canMerge, canUnmerge);
                        }
                    }

                    @Override
                    public void onItemToggled() {
                        // Toggling changes font attributes, so only the font and style tabs
                        // refresh, using the selected cell or the first one.
                        if (selectedIndex != 2 && selectedIndex != 3)
                            return;
                        ExcelTextBean bean = editor.getSelectedOrFirstTextBean();
                        applyBean(bean, false);
                    }

                    @Override
                    public void onSelectionCleared() {
                        // With no cell selected there is nothing to type into, so the content tab
                        // gives way to the size tab and the keyboard is hidden.
                        if (selectedIndex == 0) {
                            showSecondTab();
                        }
                    }

                    @Override
                    public void onItemSelected(ExcelTextBean text) {
                        applyBean(text, false);
                    }
                });
    }

    /**
     * 设置编辑回调
     * Setting up an editing callback
     */
    public void setEditCallback(TextChangeListener listener) {
        this.editCallback = listener;
    }

    public void onFontChanged(String text, FontBean fontStyle) {
        // A null style drops the whole update, including the text meant for the content tab.
        if (fontStyle == null)
            return;
        if (textTab != null && selectedIndex == 0) {
            textTab.setTextSilently(text);
        } else if (fontTab != null && selectedIndex == 2) {
            fontTab.setFont(fontStyle);
        } else if (styleTab != null && selectedIndex == 3) {
            styleTab.setFont(fontStyle);
        }
    }

    /**
     * 设置下载字体监听
     *
     * @param fontDownloadListener 下载字体监听
     */
    public void setStyleListener(FontDownloadListener fontDownloadListener) {
        this.styleListener = fontDownloadListener;
    }

    /**
     * 设置字体切换监听
     *
     * @param fontChangeListener 字体切换监听
     */
    public void setFontChangeListener(FontChangeListener fontChangeListener) {
        this.fontChangeListener = fontChangeListener;
    }

    @Override
    public int getPanelHeight(int tabPos) {
        // updateHeight calls this, so choosing a tab also schedules the keyboard: it is shown with
        // a 130 panel on the content tab and hidden with 340 on any other tab.
        if (tabPos == 0) {
            showKeyboardDelayed();
            return 130;
        } else {
            hideKeyboardDelayed(340);
            return 340;
        }
    }

    @Override
    public void onDestroy() {
        // 销毁前提交内容页签中的修改
        // Commit edits from the content tab before destruction
        if (selectedIndex == 0) {
            // Otherwise, edits typed on the content tab are only committed when leaving it, so
            // they are checkpointed here.
            commitIfChanged();
        }
        super.onDestroy();
    }

    @Override
    public void addTabs(List<TabLayout.Tab> tabs, List<Fragment> fragments) {

        this.excelBean = getArguments().getParcelable("excelBean");
        // The snapshot starts equal to the incoming table, so commitIfChanged reports only edits
        // made in this panel.
        originalExcel = excelBean.clone();
        boolean showKeyboard = getArguments().getBoolean("showKeyboard");
        // 尝试从 excelEditor 获取当前编辑/选中的单元格
        // Try to get the current edited/selected cell from the excelEditor
        ExcelTextBean curCell = excelEditor.getSelectedOrFirstTextBean();
        FontBean fontBean = new FontBean();
        String content = "";
        if (curCell != null) {
            fontBean = BitmapHelper.toFontBean(curCell);
            content = curCell.getText();
        }
        // 内容
        // Content
        textTab = TextInputDialog.newInstance(content, showKeyboard);
        // Each listener is handed over at build time, so its setter must run before the tabs are
        // built.
        textTab.setListener(editCallback);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_content)));
        fragments.add(textTab);
        // 尺寸
        // Column width, row height
        excelTab = ExcelSizeDialog.newInstance(excelBean);
        excelTab.setListener(changeListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_size)));
        fragments.add(excelTab);

        // 字体
        // Font
        fontTab = FontStyleDialog.newInstance(fontBean);
        fontTab.setListener(fontChangeListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_font)));
        fragments.add(fontTab);

        // 字体样式
        // Font style
        styleTab = FontTabDialog.newInstance(fontBean);
        styleTab.setListener(styleListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_style)));
        fragments.add(styleTab);

        settingsTab = StickerAlignmentDialog.newInstanceWithHorizontal(true);
        settingsTab.setAlignmentListener(pageListener);
        tabs.add(createTab(ResourceUtils.getString(R.string.label_setting)));
        fragments.add(settingsTab);
        // The height is computed before any pending request is replayed; showFirstTab and
        // showSecondTab recompute it.
        updateHeight();
        if (pendingFirstTab)
            showFirstTab();
        // If both requests were recorded, the size tab is applied last and wins.
        if (pendingSecondTab)
            showSecondTab();
    }
}
