/*
 * Lets the user pick a paper for the current printer, then opens the label editor. viewBinding
 * fills paperTypes from the local cache and asks the view model for fresh types; the live data
 * then replaces the list. Tapping a type shows its papers, and tapping a paper resolves it against
 * paperTypes, records it as recent, stores it as selected and navigates away. The static helpers
 * keep a per-printer-type list of recent papers, newest first.
 */
package com.obvenex.app.main;

import tracking.EventTracker;

import binding.PaperTypeBinding;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.ResourceUtils;

import app.support.MmkvStorage;
import app.support.UserUtil;
import app.printer.PrinterUtils;
import preview.PreviewStateStore;

import app.label.LabelPrintViewModel;
import paper.ui.PaperAdapter;
import paper.ui.PaperTypeAdapter;
import router.Router;

import java.util.ArrayList;
import java.util.List;
import com.obvenex.app.R;

/**
 * 选择纸张类型列表
 *
 */
@Route(path = "/app/paper_type")
public class PaperTypeActivity extends BaseActivity {


    public static final String NEARLY_USE_PAPER_INFO_KEY = "NEARLY_USE_PAPER_INFO";

    public PaperTypeBinding binding;
    public PaperTypeAdapter typeAdapter;
    public PaperAdapter itemAdapter;
    public LabelPrintViewModel viewModel;

    public List<PaperTypeBean> paperTypes = new ArrayList<>();

    /**
     * Example: with [A,B,C,D,E], adding C removes it from index 2 and gives [C,A,B,D,E]. Adding a
     * new F to that list drops the last item, giving [F,C,A,B,D]. A paper already at index 0
     * returns early without writing.
     */
    public static void addNearlyUsedPaper(PaperInfoBean paper) {
        List<PaperInfoBean> list = getNearlyUsedPapers();
        for (int i = 0; i < list.size(); i++) {
            PaperInfoBean p = list.get(i);
            if (p.isSame(paper)) {
                if (i == 0) {
                    return;
                } else {
                    list.remove(p);
                    break;
                }
            }
        }
        //保留最近使用的5个
        if (list.size() >= 5) {
            list.remove(list.size() - 1);
        }
        list.add(0, paper);
        MmkvStorage.getDefault().putObject(getNearlyUsedPaperKey(), list);
    }

    /**
     * Returns a new empty list when nothing is stored, so callers can add to it without a null
     * check.
     */
    public static List<PaperInfoBean> getNearlyUsedPapers() {
        List<PaperInfoBean> list = MmkvStorage.getDefault()
                .getList(getNearlyUsedPaperKey(), PaperInfoBean.class);
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * @return 按打印机类型区分的最近使用纸张存储键
     */
    public static String getNearlyUsedPaperKey() {
        // The printer type value is appended so that each printer type keeps its own recent list.
        return NEARLY_USE_PAPER_INFO_KEY + PrinterUtils.getCurrentPrinterTypeValue();
    }

    /**
     * Users with complete profiles save through the view model; others go only to the local recent
     * list.
     */
    public final void saveRecentPaper(PaperInfoBean paperInfo) {
        if (UserUtil.isUserInfoComplete()) {
            saveSelectedPaper(paperInfo);
        } else {
            PaperTypeActivity.addNearlyUsedPaper(paperInfo);
        }
    }

    @Override
    public void initView() {
        binding.typeList.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new PaperTypeAdapter(paperTypes);
        // The item list is seeded with the first type's papers only when the cache holds more than
        // one type; otherwise it starts with null data until the live data arrives.
        List<PaperInfoBean> paperInfoList = null;
        if (paperTypes.size() > 1) {
            paperInfoList = paperTypes.get(0).getItems();
        }
        binding.typeList.setAdapter(typeAdapter);

        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new PaperAdapter();
        itemAdapter.setData(paperInfoList);
        binding.itemList.setAdapter(itemAdapter);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(ResourceUtils.getString(R.string.paper_type_hint));
        ForegroundColorSpan startSpan = new ForegroundColorSpan(getResources().getColor(R.color.hint_star));
        // Colors only the first character of the hint.
        spannable.setSpan(startSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.hintText.setText(spannable);
    }

    @Override
    public void setListener() {
        binding.titleBar.getLeftView().setOnClickListener(v -> finish());
        // A null result keeps the cached types. A non-empty one replaces them and shows the first
        // type's papers.
        viewModel.getPaperTypeList().observe(this, list -> {
            if (list != null) {
                paperTypes.clear();
                paperTypes.addAll(list);
                if (list.size() > 0) {
                    itemAdapter.setData(list.get(0).getItems());
                    itemAdapter.notifyDataSetChanged();
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
        typeAdapter.setListener((allTypes, position) -> {
            itemAdapter.setData(allTypes);
            itemAdapter.notifyDataSetChanged();
        });
        itemAdapter.setListener(data -> {
            // The selection is matched back to the instance held in paperTypes, and that instance
            // is then changed and saved.
            PaperInfoBean allData = findMatchingPaper(itemAdapter.getSelected());
            if (allData != null) {
                saveRecentPaper(allData);
                // For continuous paper, a width of 0 stands for automatic width; otherwise the
                // width saved in preview state is used.
                if (PaperUtils.isContinuityType(allData.getType())) {// 连续纸
                    if (PreviewStateStore.isWidthAuto()) {
                        allData.setWidth(0);
                    } else {
                        allData.setWidth(PreviewStateStore.getSavedWidth());
                    }
                }
                PaperUtils.saveSelectedPaper(allData);
                openLabelEditor(allData);
                finish();
            }
        });
    }

    @Override
    public View viewBinding() {
        binding = PaperTypeBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider.NewInstanceFactory().create(LabelPrintViewModel.class);
        // Fills paperTypes from the local cache before initView builds the adapters, so the screen
        // has data before the network result.
        List<PaperTypeBean> list = PaperUtils.getPaperTypeList(PaperUtils.getCurrentPaperType().getValue());
        if (list != null) {
            paperTypes.clear();
            paperTypes.addAll(list);
        }
        viewModel.queryPaperTypes(PrinterUtils.getCurrentDeviceType(), PaperUtils.getSavedPaperTypeName());
        return binding.getRoot();
    }

    public final void saveSelectedPaper(PaperInfoBean bean) {
        viewModel.savePaper(bean);
    }

    /**
     * Returns the first paper, scanning types in order, that isSame as the selection, or null if
     * none matches.
     */
    public final PaperInfoBean findMatchingPaper(PaperInfoBean selectedPaper) {
        for (int i = 0; i < paperTypes.size(); i++) {
            PaperTypeBean paperType = paperTypes.get(i);
            List<PaperInfoBean> paperList = paperType.getItems();
            for (PaperInfoBean oldPaper : paperList) {
                if (oldPaper.isSame(selectedPaper)) {
                    return oldPaper;
                }
            }
        }
        return null;
    }

    /**
     * Logs the paper id and stores 创建模板 under event_print_path before opening the editor route.
     */
    public final void openLabelEditor(PaperInfoBean paperInfo) {
        EventTracker.logEventWithParam("ClearanceFirstSelect", "Id", paperInfo.getPaperId());
        String value = "创建模板";
        MmkvStorage.getDefault().putString("event_print_path", value);
        Router.build("/app/edit_label").navigation();
    }
}
