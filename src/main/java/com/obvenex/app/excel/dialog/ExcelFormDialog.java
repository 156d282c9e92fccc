/*
 * Shows a spreadsheet file in a bottom sheet, lets the user pick columns, and hands back the
 * picked columns and every data row through OnExcelCallback. A caller builds it with newInstance,
 * sets the callback, and calls initData. initData reads the file on a background thread and
 * reports onReady or onError. View setup in onViewCreated uses the reader and rows that this read
 * leaves in the fields, so it has to come after. onViewCreated builds the lists and sheet tabs,
 * then resetMaxRow, refreshData and checkEmpty fill the grid and the column list, and
 * TabSelectListener reruns those three after a sheet change.
 */
package com.obvenex.app.excel.dialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import binding.ExcelFormBinding;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import app.ui.ViewClicks;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.app.R;
import com.obvenex.app.excel.adapter.ExcelFormAdapter;
import com.obvenex.app.excel.adapter.ExcelTitleSelAdapter;
import com.obvenex.app.excel.bean.ExcelTitleBean;
import com.obvenex.app.excel.utils.ExcelReader;
import com.obvenex.core.widget.tablayout.CustomerTabLayout;

import dev.utils.app.ScreenUtils;

import app.support.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.apache.poi.ss.usermodel.Sheet;

public class ExcelFormDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Column indexes to mark as selected whenever the titles are rebuilt; filled from the edit
     * arguments in initData and emptied when another sheet tab is chosen.
     */
    protected ArrayList<Integer> mExcelSelIndexData;
    /**
     * 回调
     */
    OnExcelCallback mCallback;
    private ExcelReader mExcelReader;
    private ArrayList<Sheet> mDataSheet;
    private String mFilePath;
    /**
     * Row count of the grid from getMaxRowValid, or 4 when that is zero; it sets the grid's span
     * count and the length of the blank padding in checkEmpty.
     */
    private int mMaxRow;
    private ExcelFormBinding mBinding;
    /**
     * Sheet being shown. The -1 from the single-argument newInstance becomes 0, and 0 becomes the
     * reader's first sheet index for xlsx files; a tab's position is used directly as this index.
     */
    int mIndexSheet = 0;
    ArrayList<String> mDataForm = new ArrayList<>();
    ArrayList<ExcelTitleBean> mDataTitle = new ArrayList<>();
    ExcelFormAdapter mAdapterForm;
    ExcelTitleSelAdapter mAdapterTitle;
    /**
     * Title tapped last; checkSelList looks at it before scanning all titles, and a sheet change
     * resets it to null.
     */
    ExcelTitleBean mTitleBean;
    /**
     * 读取原始Excel数据
     */
    ArrayList<HashMap<Integer, String>> mDataExcel;
    private boolean isXlsx = true;
    /**
     * True when the current sheet has no valid rows; it keeps the confirm button disabled and
     * makes checkEmpty pad the grid with blanks.
     */
    private boolean isEmpty = false;
    /**
     * Set when initExcel returns true or the background read throws; no rows are read then, and
     * onActivityCreated dismisses the dialog.
     */
    boolean isError = false;

    /**
     * 如果数据为空,创建假数据占位
     */
    final void checkEmpty() {
        // Pads the grid so it still shows a full block of cells. total is taken before the loop,
        // so the list ends with 7 * mMaxRow items: with mMaxRow 4 and 3 existing cells, 25 blanks
        // are added for 28. Entering this branch leaves isEmpty true, which keeps confirm
        // disabled.
        if (isEmpty || mDataForm.size() < mMaxRow) {
            isEmpty = true;
            int total = mDataForm.size();
            if (mMaxRow == 0) {
                mMaxRow = 4;
            }
            for (int i = 0; i < 7 * mMaxRow - total; i++) {
                mDataForm.add("");
            }
            mAdapterForm.notifyDataSetChanged();
        }

        // An empty title list swaps the column list for the empty view.
        if (mDataTitle.size() == 0) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.titleList.setVisibility(View.GONE);
        } else {
            mBinding.titleList.setVisibility(View.VISIBLE);
            mBinding.emptyView.setVisibility(View.GONE);
        }
        checkSelList();
    }

    /**
     * 根据数据和选中状态更新确认按钮
     */
    final void checkSelList() {
        // Confirm is enabled only when the sheet has data and at least one title is selected;
        // every other path greys it out.
        if (isEmpty) {
            mBinding.confirmButton.setEnabled(false);
            mBinding.confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_theme_corner_4_gray_d1));
            return;
        }

        // Fast path for the title just tapped; if it is not selected, every title is scanned, so
        // another selected title still enables confirm after a deselect.
        if (mTitleBean != null && mTitleBean.getSelect()) {
            mBinding.confirmButton.setEnabled(true);
            mBinding.confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_theme_corner_4));
            return;
        }
        for (ExcelTitleBean titleBean : mDataTitle) {
            if (titleBean.getSelect()) {
                mBinding.confirmButton.setEnabled(true);
                mBinding.confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_theme_corner_4));
                return;
            }
        }
        mBinding.confirmButton.setEnabled(false);
        mBinding.confirmButton.setBackground(getResources().getDrawable(R.drawable.shape_theme_corner_4_gray_d1));
    }

    /**
     * 监听事件初始化
     */
    private void initListener() {
        ViewClicks.throttleClicksDefault(this, mBinding.closeButton, mBinding.confirmButton);
        // Tapping a title flips its selection, redraws the list and rechecks the confirm button.
        mAdapterTitle.setOnItemClickListener((adapter, view, position) -> {
            mTitleBean = mDataTitle.get(position);
            mTitleBean.setSelect(!mTitleBean.getSelect());
            mAdapterTitle.notifyDataSetChanged();
            checkSelList();
        });
        // Added after initTab has created and selected its tabs, so that setup starts no reload;
        // only later tab changes reach TabSelectListener.
        mBinding.tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
    }

    /**
     * 设置数据的展示列表
     */
    private void initRecycler() {
        mAdapterForm = new ExcelFormAdapter(mDataForm);
        mBinding.formList.setAdapter(mAdapterForm);

        mAdapterTitle = new ExcelTitleSelAdapter(mDataTitle);
        mBinding.titleList.setAdapter(mAdapterTitle);
        // The form grid gets no layout manager here; setRecyclerRow sets one once the row count is
        // known.
        mBinding.titleList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        if (isXlsx) {
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mDataSheet = mExcelReader.getSheetList();
            // Only 0 is replaced by the reader's first sheet index, so an edit-mode index other
            // than 0 is kept.
            if (mIndexSheet == 0) {
                mIndexSheet  = mExcelReader.getFirstSheetIndex();
            }
            // One tab per sheet in list order, so a tab's position matches its index in
            // mDataSheet; the tab whose position equals mIndexSheet is selected.
            for (int index = 0; index < mDataSheet.size(); index++) {
                Sheet sheet = mDataSheet.get(index);
                TabLayout.Tab tab = mBinding.tabLayout.newTab().setCustomView(CustomerTabLayout.createEllipsizedTextTab(getActivity(), sheet.getSheetName()));
                mBinding.tabLayout.addTab(tab);
                if (mIndexSheet == index) {
                    mBinding.tabLayout.selectTab(tab);
                }
            }
        } else {
            mBinding.tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 创建Dialog实例, 在实例中设置内容
     *
     * @param filePath 文件地址
     */
    public static ExcelFormDialog newInstance(String filePath) {
        ExcelFormDialog excelForm = new ExcelFormDialog();
        Bundle bundle = new Bundle();
        bundle.putString("FilePath", filePath);
        // 传递 -1 为非编辑模式
        bundle.putInt("IndexSheet", -1);
        //  给实例传递参数
        excelForm.setArguments(bundle);
        return excelForm;
    }

    /**
     * 读取Excel
     */
    final ArrayList<HashMap<Integer, String>> readExcelFile() {
        // xlsx files read the sheet at mIndexSheet; any other file is read as CSV, which has no
        // sheets, so initTab hides the tab bar for it.
        if (isXlsx) {
            return mExcelReader.readXlsxFile(mIndexSheet);
        } else {
            return mExcelReader.readCsvFile();
        }
    }

    /**
     * 更新数据, 并生成titleList
     */
    final void refreshData() {
        // Rebuilds the grid cells and the column titles from mDataExcel, then marks the saved
        // column indexes as selected.
        mDataForm.clear();
        mDataForm.addAll(mExcelReader.getExcelFormList(mDataExcel));
        mAdapterForm.notifyDataSetChanged();
        mDataTitle.clear();
        mDataTitle.addAll(mExcelReader.getExcelTitleList(mDataExcel));
        try {
            if (mExcelSelIndexData != null) {
                // An index at or past the end of mDataTitle throws inside this loop; the catch
                // logs it, and the indexes after it are not applied.
                for (int i = 0; i < mExcelSelIndexData.size(); i++) {
                    mDataTitle.get(mExcelSelIndexData.get(i)).setSelect(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapterTitle.notifyDataSetChanged();
    }

    /**
     * 更新最大行数, 以及修改列表的布局与列数
     */
    final void resetMaxRow() {
        // A sheet with no valid rows still gets a 4-row grid, but it is flagged empty so
        // checkEmpty fills it with blanks.
        mMaxRow = mExcelReader.getMaxRowValid(mDataExcel);
        if (mMaxRow == 0) {
            mMaxRow = 4;
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        setRecyclerRow(mMaxRow);
    }

    /**
     * 更新布局行数
     */
    private void setRecyclerRow(int rows) {
        // The adapter is given mMaxRow rather than rows; the only caller passes mMaxRow, so the
        // two match.
        mAdapterForm.setRow(mMaxRow);
        mBinding.formList.setLayoutManager(new GridLayoutManager(getActivity(), rows));
    }

    public void initData() {
        // Reads the launch arguments; the edit list is parsed back from its JSON form, and a null
        // result becomes an empty list so later code can clear and iterate it.
        if (getArguments() != null) {
            mFilePath = getArguments().getString("FilePath");
            mIndexSheet = getArguments().getInt("IndexSheet");
            mExcelSelIndexData = (ArrayList<Integer>) JsonUtils.toList(getArguments().getString("EditExcelSelIndexData"), Integer.class);
            if (mExcelSelIndexData == null) {
                mExcelSelIndexData = new ArrayList<>();
            }
        }
        // -1 marks a fresh open; it becomes 0, so the background step below picks the reader's
        // first sheet index for xlsx files.
        if (mIndexSheet == -1) {
            mIndexSheet = 0;
        }
        mFilePath = getArguments().getString("FilePath");

        // 在后台线程读取Excel, 完成后在主线程回调
        Observable.fromCallable(() -> {
            // Runs on an io thread: detects the file type, opens the file and, when that succeeds,
            // reads the chosen sheet into mDataExcel; these fields are read on the main thread
            // after the emission.
            mExcelReader = new ExcelReader();
            isXlsx = mExcelReader.isXlxs(mFilePath);
            isError = mExcelReader.initExcel(mFilePath);
            if (!isError) {
                if (isXlsx && mIndexSheet == 0) {
                    mIndexSheet = mExcelReader.getFirstSheetIndex();
                }
                mDataExcel = readExcelFile();
            }
            return "";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                next -> {
                    // On the main thread, reports onError when initExcel returned true and onReady
                    // otherwise; with no callback set, the result is not delivered.
                    if (mCallback != null) {
                        if (isError) {
                            mCallback.onError(mFilePath);
                        } else {
                            mCallback.onReady(mFilePath);
                        }
                    }
                },
                throwable -> {
                    // An exception during the read also ends in onError and marks the dialog as
                    // failed.
                    isError = true;
                    if (mCallback != null) {
                        mCallback.onError(mFilePath);
                    }
                }
        );
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A failed read closes the dialog as soon as it is attached, without committing state.
        if (isError) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.close_button:
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.confirm_button:
                // For each data row from index 1 on, collects the values in selected columns and
                // all values. The cix-th value of a row's map is matched to the cix-th title: with
                // titles A (selected), B and C (selected) and values x, y, z, the row adds [x, z]
                // to sels and [x, y, z] to all. Values past the last title go only into all.
                ArrayList<ArrayList<String>> sels = new ArrayList<>();
                ArrayList<ArrayList<String>> all = new ArrayList<>();
                ArrayList<Integer> selIndexs = new ArrayList<>();
                // Row 0 is skipped; for an empty sheet only row 1 is read, though checkSelList
                // keeps confirm disabled in that state.
                int totalRow = isEmpty ? 2 : mDataExcel.size();
                for (int row = 1; row < totalRow; row++) {
                    ArrayList<String> arrayAll = new ArrayList<>();
                    ArrayList<String> array = new ArrayList<>();
                    Collection<String> colles = mDataExcel.get(row).values();
                    int cix = 0;
                    for (String col : colles) {
                        if (mDataTitle.size() > cix) {
                            if (mDataTitle.get(cix).getSelect()) {
                                array.add(col);
                            }
                        }
                        arrayAll.add(col);
                        cix += 1;
                    }
                    sels.add(array);
                    all.add(arrayAll);
                }
                // 获取被选中的下标
                for (int i = 0; i < mDataTitle.size(); i++) {
                    if (mDataTitle.get(i).getSelect()) {
                        selIndexs.add(i);
                    }
                }
                // Sends the sheet index and file path with the titles and both row lists, so
                // newInstance(filePath, indexSheet, selIndexs) can reopen the same choice.
                if (mCallback != null) {
                    mCallback.onDataSel(mIndexSheet, mFilePath, mDataTitle, sels, all, selIndexs);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(true);
        Window window = dialog.getWindow();
        // Anchors the dialog to the bottom edge, full width, with no decor padding.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置弹窗的样式
        window.setWindowAnimations(R.style.PopAnimationCenter);
        // 宽度
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = width;
        // 高度
        float height = (float) 0.92;
        // 0.92 times ScreenUtils.getScreenHeight(), truncated; a value of 2000 gives 1840.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight() * height);
        window.setAttributes(layoutParams);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 绑定界面
        mBinding = ExcelFormBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the reader through clear() when the view is destroyed; mExcelReader is still
        // null if initData never ran.
        if (mExcelReader != null) {
            mExcelReader.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化表单相关的布局样式
        initRecycler();
        // 初始化tabLayout
        initTab();
        initListener();
        // 更新数据
        resetMaxRow();
        refreshData();
        checkEmpty();
    }

    /**
     * 回调
     */
    public interface OnExcelCallback {
        /**
         * 回调方法
         *
         * @param filePath
         */
        void onReady(String filePath);

        /**
         * 回调方法
         *
         * @param filePath
         */
        void onError(String filePath);

        /**
         * 数据筛选完成后的回调
         *
         * @param selectedIndexData 被选中 的 index
         */
        void onDataSel(int sheetIndex, String filePath, ArrayList<ExcelTitleBean> data, ArrayList<ArrayList<String>> selectedData, ArrayList<ArrayList<String>> allData, ArrayList<Integer> selectedIndexData);

        /**
         * TabSelectListener calls onShowProgress before it clears the lists for a sheet change and
         * onDissmissProgress after the new sheet is shown.
         */
        void onShowProgress();

        void onDissmissProgress();
    }

    /**
     * Set this before initData, because its results go only to a callback that is present when the
     * read finishes.
     */
    public void setExcelCallback(OnExcelCallback onExcelCallback) {
        mCallback = onExcelCallback;
    }


    /**
     * 继续编辑Excel表单
     */
    public static ExcelFormDialog newInstance(String filePath, int indexSheet, ArrayList<Integer> selectedIndexData) {
        ExcelFormDialog excelForm = new ExcelFormDialog();
        Bundle bundle = new Bundle();
        // The selected indexes travel as JSON and are parsed back in initData; indexSheet is kept
        // as given, except 0, which initData swaps for the reader's first sheet index on xlsx
        // files.
        bundle.putString("EditExcelSelIndexData", JsonUtils.toJson(selectedIndexData));
        bundle.putString("FilePath", filePath);
        bundle.putInt("IndexSheet", indexSheet);
        //  给实例传递参数
        excelForm.setArguments(bundle);
        return excelForm;
    }
}
