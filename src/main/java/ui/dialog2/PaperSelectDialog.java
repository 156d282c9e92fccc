/*
 * A full-screen paper picker with a type list on one side and a paper list on the other. Slot 0 of
 * paperTypes is always the recently used group. Each show refills that group either from storage
 * or through the view model's request, whose observer filters the result to the current paper type
 * and the catalog. Typing in the search box hides the type list and searches the other groups by
 * name. Confirming a different paper either applies it at once or first asks through
 * ConfirmDialog; static helpers keep a separate recent list for each combination of printer, paper
 * type and language.
 */
package ui.dialog2;

import app.binding.PaperTypeDialogBinding;

import app.printer.PrinterUtils;

import common.CollectionUtils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.KeyBoardUtils;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.ResourceUtils;

import app.support.ActivityInitializer;
import app.support.UserUtil;
import app.support.MmkvStorage;

import java.util.ArrayList;
import java.util.List;

import paper.ui.PaperTypeAdapter;
import paper.ui.PaperAdapter;

import app.listener.ConfirmDialogListener;
import app.listener.PaperSelectCallback;

import app.viewmodel.PaperViewModel;

import preview.PreviewStateStore;

public class PaperSelectDialog extends Dialog {

    /**
     * Resolved when the dialog is built; searchPapers recognises the recent group by comparing
     * type names with this string.
     */
    public final String nearlyUseTitle = ResourceUtils.getString(com.obvenex.printer.R.string.txt_nearly_use);
    public static final String NEARLY_USE_KEY = "NEARLY_USE_PAPER_INFO";
    public PaperTypeDialogBinding binding;
    public PaperTypeAdapter paperTypeAdapter;// 左边标签列表
    public PaperAdapter paperInfoAdapter;// 纸张信息列表
    /**
     * paperTypes backs the type adapter, with the recent group at index 0 followed by
     * extraPaperTypes; paperInfos backs the paper adapter and is cleared and refilled in place
     * rather than replaced.
     */
    public List<PaperTypeBean> paperTypes = new ArrayList<>();
    public List<PaperTypeBean> extraPaperTypes = new ArrayList<>();
    public List<PaperInfoBean> paperInfos = new ArrayList<>();
    public PaperTypeBean nearlyUseType;
    public PaperSelectCallback callback;
    public PaperInfoBean selectedPaper;
    public PaperViewModel viewModel;
    public BaseActivity activity;

    public PaperSelectDialog(@NonNull BaseActivity context, List<PaperTypeBean> types) {
        super(context, com.obvenex.printer.R.style.Core_AppTheme_NoActionBar);
        activity = context;
        // NewInstanceFactory builds a fresh view model for this dialog instead of taking one from
        // the activity's store; its data is observed with the activity as lifecycle owner.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(PaperViewModel.class);
        if (types != null) {
            extraPaperTypes.addAll(types);
        }
        // initWindow creates the binding, initAdapters needs it, and bindListeners needs both
        // adapters, so this order is fixed.
        initWindow();
        initAdapters();
        bindListeners();
    }

    public final void initAdapters() {
        // 最近使用标签必须显示
        nearlyUseType = new PaperTypeBean();
        nearlyUseType.setName(nearlyUseTitle);// 最近使用标签添加到楼层列表最前面
        nearlyUseType.setItems(new ArrayList<>());
        paperTypes.add(nearlyUseType);
        if (extraPaperTypes != null) {
            paperTypes.addAll(extraPaperTypes);
        }
        binding.mRecyclerType.setLayoutManager(new LinearLayoutManager(getContext()));
        paperTypeAdapter = new PaperTypeAdapter(paperTypes);
        binding.mRecyclerType.setAdapter(paperTypeAdapter);

        // 初始化纸张信息列表
        paperInfoAdapter = new PaperAdapter();
        paperInfos.clear();
        // Right after construction the recent group is empty, so the paper list starts empty until
        // show fills it.
        paperInfos.addAll(paperTypes.get(0).getItems());
        paperInfoAdapter.setData(paperInfos);
        binding.mRecyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mRecyclerContent.setAdapter(paperInfoAdapter);

        binding.mEdSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public final void initWindow() {
        binding = PaperTypeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        View decor = window.getDecorView();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public final void showPaperList(List<PaperInfoBean> list) {
        // Clearing a non-empty search fires afterTextChanged with empty text, which shows the type
        // list again before the new list is set.
        if (!TextUtils.isEmpty(binding.mEdSearch.getText().toString())) {
            binding.mEdSearch.clearFocus();
            binding.mEdSearch.setText("");
            binding.mLayoutSearchEmpty.setVisibility(View.GONE);
            binding.mRecyclerContent.setVisibility(View.VISIBLE);
        }
        paperInfos.clear();
        paperInfos.addAll(list);
        paperInfoAdapter.setData(paperInfos);
        updateEmptyView();
        if (CollectionUtils.isNotEmpty(list)) {
            // Only a non-empty list moves the adapter's selection, and it moves to that list's
            // first paper.
            paperInfoAdapter.setSelected(list.get(0));
        }
        paperInfoAdapter.notifyDataSetChanged();
    }

    public void setPaperTypes(List<PaperTypeBean> list) {
        // Ignored before initAdapters has run or when given null; otherwise the recent group stays
        // at index 0 and the new types follow it.
        if (list == null || paperTypeAdapter == null) {
            return;
        }
        extraPaperTypes.clear();;
        extraPaperTypes.addAll(list);
        paperTypes.clear();
        paperTypes.add(nearlyUseType);// 最近使用标签添加到楼层列表最前面
        if (extraPaperTypes != null) {
            paperTypes.addAll(extraPaperTypes);
        }
        paperInfoAdapter.notifyDataSetChanged();
        paperTypeAdapter.notifyDataSetChanged();
    }

    public final void selectPaper(PaperInfoBean paperInfo) {
        List<PaperInfoBean> papers = null;
        int position = 0;
        if (paperTypes.size() < 1) {
            return;
        }
        // Only the recent group is searched. When paperInfo is found there, the type list selects
        // slot 0 and position is its index; otherwise the same recent list is shown from position
        // 0 and the type selection is unchanged.
        PaperTypeBean recentType = paperTypes.get(0);//最近使用
        if (recentType != null && recentType.getItems() != null) {
            for (int i = 0; i < recentType.getItems().size(); i++) {
                if (recentType.getItems().get(i).isSame(paperInfo)) {
                    papers = recentType.getItems();
                    position = i;
                    paperTypeAdapter.setSelectedPosition(0);
                    paperTypeAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        if (papers == null) {// 最近使用没有找到
            papers = paperTypes.get(0).getItems();// 第一个为最近使用，其他为各分类
            position = 0;
        }
        paperInfos.clear();
        if (papers != null) {
            paperInfos.addAll(papers);
        }
        paperInfoAdapter.setData(paperInfos);
        paperInfoAdapter.setSelected(paperInfo);
        paperInfoAdapter.notifyDataSetChanged();

        binding.mRecyclerContent.smoothScrollToPosition(position);
        updateEmptyView();
    }

    public final void applyPaperSelection(PaperInfoBean selected, Boolean continuous) {
        if (selected != null) {
            // For a continuity-type paper with preview on, one print dimension is zeroed: the
            // height when PrinterUtils.isRotated0 holds and the width otherwise. The bean is
            // changed in place, and the bean from findPaperInfo is the one held in paperTypes.
            if (continuous && PreviewStateStore.isPreviewEnabled()) {
                if (PrinterUtils.isRotated0(selected)) {
                    selected.setPrintH(0.0F);
                } else {
                    selected.setPrintW(0.0F);
                }
            }
            callback.onPaperSelected(selected);
        }
    }

    public final void bindListeners() {
        // Each emission rebuilds the recent group, and then the paper stored at show time is
        // reselected, because show asked for the data before it arrived.
        viewModel.getPapers().observe(activity, list -> {
            if (list != null) {
                if (paperTypes.size() >= 1) {
                    ArrayList<PaperInfoBean> temp = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Papers whose type differs from the current paper type are dropped, and
                        // duplicates by equals are kept once; filterUsablePapers then keeps only
                        // those also in the catalog. For example, results A, A, B with B missing
                        // from the catalog leave just A.
                        if (list.get(i).getType() == PaperUtils.getCurrentPaperType().getValue()) {
                            if (temp.indexOf(list.get(i)) == -1) {
                                temp.add(list.get(i));
                            }
                        }
                    }
                    //由于arraylist是取交集的情况 只有上面两个都有的才保留
                    ArrayList<PaperInfoBean> list1 = filterUsablePapers(temp);
                    paperTypes.get(0).setItems(list1);
                    paperInfos.clear();
                    paperInfos.addAll(list1);
                    paperInfoAdapter.setData(paperInfos);
                    paperTypeAdapter.notifyDataSetChanged();
                    paperInfoAdapter.notifyDataSetChanged();
                }
            } else {
                // A null emission falls back to the locally stored recent list.
                List<PaperInfoBean> list1 = loadRecentPapers();
                if (list1 == null) {
                    list1 = new ArrayList<>();
                }
                paperTypes.get(0).setItems(list1);
                paperInfos.clear();
                paperInfos.addAll(list1);
                paperInfoAdapter.setData(paperInfos);
                paperTypeAdapter.notifyDataSetChanged();
                paperInfoAdapter.notifyDataSetChanged();
            }
            selectPaper(selectedPaper);// 请求到数据后再选中原始打印纸张
        });
        binding.mEdSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // The search IME action or an Enter key-down only hides the keyboard and consumes the
            // event; the search itself runs on every text change.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handled = true;
            } else if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                handled = true;
            }
            if (handled) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        binding.mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text only shows the type list again; the paper list and the empty views
                // are left as they are.
                if (s.length() == 0) {
                    binding.mRecyclerType.setVisibility(View.VISIBLE);
                } else {
                    binding.mRecyclerType.setVisibility(View.GONE);
                    // Position -1 clears the type highlight, since the results mix papers from
                    // every group except the recent one.
                    paperTypeAdapter.setSelectedPosition(-1);
                    paperTypeAdapter.notifyDataSetChanged();
                    List<PaperInfoBean> list = searchPapers(s.toString());
                    paperInfos.clear();
                    paperInfos.addAll(list);
                    paperInfoAdapter.setData(paperInfos);
                    paperInfoAdapter.notifyDataSetChanged();
                    binding.mLayoutSearchEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    binding.mRecyclerContent.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                    // updateEmptyView runs only for non-empty results, hiding mLayoutEmpty; when
                    // there are no results, mLayoutSearchEmpty is shown instead.
                    if (list.size() > 0) {
                        updateEmptyView();
                    }
                }
            }
        });
        binding.mEdSearch.setOnClickListener(view -> {
            binding.mEdSearch.setFocusable(true);
        });
        // Tapping mLayoutContent goes through the dismiss override, so the keyboard is hidden as
        // well.
        binding.mLayoutContent.setOnClickListener(view -> dismiss());
        binding.mIvOk.setOnClickListener(view -> {
            // The adapter's selection is mapped back to the bean held in paperTypes. If nothing
            // matches, or the paper is the same as the one stored at show time, the dialog closes
            // through super.dismiss without calling the callback or hiding the keyboard.
            PaperInfoBean selected = findPaperInfo(paperInfoAdapter.getSelected());
            if (selected != null && !selected.isSame(selectedPaper)) {
                confirmChange();
            } else {
                super.dismiss();
            }
        });
        paperTypeAdapter.setListener((list, index) -> {
            // 显示选中的纸张类型
            showPaperList(list);
        });
    }

    public void setCallback(PaperSelectCallback callback) {
        this.callback = callback;
    }

    /**
     * 修改标签纸规格
     */
    public final void confirmChange() {
        PaperInfoBean paperInfo = findPaperInfo(paperInfoAdapter.getSelected());
        boolean continuous = PaperUtils.isContinuityType(paperInfo.getType());
        // The change is applied without asking when the old paper is not continuity-type and both
        // width and height match, or when it is continuity-type and at least one of them matches.
        // For example, a continuity-type 50 by 30 paper replaced by 50 by 40 matches on width and
        // is applied directly, while 60 by 40 brings up the confirmation.
        if ((!PaperUtils.isContinuityType(selectedPaper.getType()) && selectedPaper.getHeight() == paperInfo.getHeight() && selectedPaper.getWidth() == paperInfo.getWidth())
                || (PaperUtils.isContinuityType(selectedPaper.getType()) && (selectedPaper.getHeight() == paperInfo.getHeight() || selectedPaper.getWidth() == paperInfo.getWidth()))
        ) {
            applyPaperSelection(paperInfo, continuous);
            super.dismiss();
            return;
        }
        ConfirmDialog confirm = new ConfirmDialog(getContext());
        confirm.showMessage(getContext().getString(com.obvenex.printer.R.string.txt_change_paper_type_tips));
        confirm.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // On this path the callback is checked for null before the selection is applied;
                // either button then closes this dialog without the keyboard step of the dismiss
                // override.
                if (callback != null) {
                    applyPaperSelection(paperInfo, continuous);
                }
                PaperSelectDialog.super.dismiss();
            }

            @Override
            public void onCancel() {
                PaperSelectDialog.super.dismiss();
            }
        });
        confirm.show();
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        super.dismiss();
    }

    public void hideKeyboard() {
        if (binding != null) {
            KeyBoardUtils.hideSoftInput(binding.mEdSearch);
        }
    }

    public final void updateEmptyView() {
        if (paperInfoAdapter != null) {
            binding.mLayoutEmpty.setVisibility(paperInfos.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        // Each show rereads the stored selection and reloads the recent group. When loadPapers
        // starts a request, it returns an empty list for now and the observer fills the group
        // later.
        selectedPaper = MmkvStorage.getDefault().getParcelable("PAPER_INFO_SELECTED", PaperInfoBean.class);
        nearlyUseType.setItems(loadPapers());
        paperTypeAdapter.setSelectedPosition(0);
        paperTypeAdapter.notifyDataSetChanged();
        showPaperList(nearlyUseType.getItems());
    }

    /**
     * Keeps, in input order, each paper that equals one of the catalog papers for the current
     * paper type; a null catalog gives an empty result.
     */
    public final ArrayList<PaperInfoBean> filterUsablePapers(List<PaperInfoBean> papers) {
        ArrayList<PaperInfoBean> temp = new ArrayList<>();
        List<PaperTypeBean> paperTypeBeans = PaperUtils.getPaperTypeList(PaperUtils.getCurrentPaperType().getValue());
        if (paperTypeBeans != null) {
            List<PaperInfoBean> list = new ArrayList<>();
            for (int i = 0; i < paperTypeBeans.size(); i++) {
                List<PaperInfoBean> items = paperTypeBeans.get(i).getItems();
                if (items != null) {
                    list.addAll(items);
                }
            }
            for (int i = 0; i < papers.size(); i++) {
                if (list.indexOf(papers.get(i)) >= 0) {
                    temp.add(papers.get(i));
                }
            }
        }
        return temp;
    }

    // 获取最近使用纸张
    public static List<PaperInfoBean> loadRecentPapers() {
        // A missing stored list becomes an empty one through filterByPaperType, so callers never
        // receive null.
        return filterByPaperType(MmkvStorage.getDefault().getList(getRecentKey(), PaperInfoBean.class));
    }

    public final List<PaperInfoBean> loadPapers() {
        // Users with complete info get the recent list asynchronously through the view model;
        // others get the stored list filtered by the catalog.
        if (UserUtil.isUserInfoComplete()) {
            viewModel.requestPapers(PrinterUtils.getCurrentDeviceType());
            return new ArrayList<>();
        } else {
            return filterUsablePapers(loadRecentPapers());
        }
    }

    public static void saveRecentPaper(PaperInfoBean paperInfo) {
        // Papers with zero width or height are never recorded.
        if (paperInfo.getWidth() != 0 && paperInfo.getHeight() != 0) {
            List<PaperInfoBean> recentPapers = loadRecentPapers();
            int index = 0;
            // The list stays newest first. A paper already at the head is left as it is, a paper
            // found further down is moved to the front, and once five or more are stored, the last
            // entry is dropped before inserting. For example, saving F into A, B, C, D, E gives F,
            // A, B, C, D, while saving C gives C, A, B, D, E.
            while (index < recentPapers.size()) {
                PaperInfoBean info = recentPapers.get(index);
                if (info.isSame(paperInfo)) {
                    if (index == 0) {
                        return;
                    }
                    recentPapers.remove(info);
                    break;
                }
                index++;
            }
            if (recentPapers.size() >= 5) {
                recentPapers.remove(recentPapers.size() - 1);
            }
            recentPapers.add(0, paperInfo);
            MmkvStorage.getDefault().putObject(getRecentKey(), recentPapers);
        }
    }

    // 不同设备，不同纸张类型，不同语言，最近使用纸张都不一样，获取不同纸张的最近使用纸张key
    public static String getRecentKey() {
        String currentType = PaperUtils.getCurrentPaperType().toString();
        // The printer type value, paper type and language are appended to the prefix, so each
        // combination keeps its own recent list.
        return NEARLY_USE_KEY + PrinterUtils.getCurrentPrinterTypeValue() + currentType + ActivityInitializer.getLanguage();
    }

    public static List<PaperInfoBean> filterByPaperType(List<PaperInfoBean> list) {
        List<PaperInfoBean> paperTypeBeans = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PaperInfoBean item = list.get(i);
                // Continuity-type papers pass only for the continuity paper type and the others
                // only for the clearance type; any other current type yields an empty list, and
                // equal entries are kept once.
                if ((PaperUtils.PaperType.CONTINUITY_PAPER == PaperUtils.getCurrentPaperType()) && (PaperUtils.isContinuityType(item.getType())) && paperTypeBeans.indexOf(item) == -1) {
                    paperTypeBeans.add(item);
                }
                if ((PaperUtils.PaperType.CLEARANCE_PAPER == PaperUtils.getCurrentPaperType()) && (!PaperUtils.isContinuityType(item.getType())) && paperTypeBeans.indexOf(item) == -1) {
                    paperTypeBeans.add(item);
                }
            }
        }
        return paperTypeBeans;
    }

    public PaperInfoBean findPaperInfo(PaperInfoBean info) {
        // Groups are searched in order with the recent group first, so a paper found there is
        // returned from it; the first isSame match wins, and null means no match.
        for (int i = 0; i < paperTypes.size(); i++) {
            List<PaperInfoBean> items = paperTypes.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).isSame(info)) {
                    return items.get(j);
                }
            }
        }
        return null;

    }

    /**
     * 根据搜索内容返回纸张列表
     */
    public final List<PaperInfoBean> searchPapers(String searchText) {
        List<PaperInfoBean> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(searchText)) {
            // 搜索所有标签
            for (int j = 0; j < paperTypes.size(); j++) {
                PaperTypeBean type = paperTypes.get(j);
                // Any group whose name equals the recent title is skipped. Matching is a
                // case-sensitive substring test on the paper name, so a paper listed in two groups
                // appears twice.
                if (type.getName().equals(nearlyUseTitle)) {
                    continue;// 不从最近使用中搜索
                }
                List<PaperInfoBean> items = type.getItems();
                for (PaperInfoBean item : items) {
                    if (item.getName().contains(searchText)) {
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

}
