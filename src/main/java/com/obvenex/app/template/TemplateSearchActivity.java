/*
 * Runs a template search screen that keeps two result lists, one for clearance paper and one for
 * continuity paper, each with its own adapter, pager and view model. Submitting a keyword stores
 * it in a search history persisted in MMKV, then refreshes the pagers that the current printer's
 * paper mode allows; their load listeners ask the view models for pages using the shared
 * searchKeyword. Result observers fill each pager and report counts to onSearchResult, which picks
 * the visible tab and clears input focus. Input focus switches between the history panel and the
 * results section. Tapping a template can warn about paper mismatch, switch the saved paper type,
 * and open the label editor, downloading the label file first when no local copy exists.
 */
package com.obvenex.app.template;

import tracking.EventTracker;

import app.binding3.RadioSettingsBinding2;

import app.util.StringUtils;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.template.bean.TemplateBean;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.CheckboxDialog;
import com.obvenex.core.widget.KeyBoardUtils;
import com.obvenex.paper.utils.PaperUtils;

import list.RecyclerPager;

import dev.utils.app.ScreenUtils;

import app.support.JsonUtils;
import app.support.MmkvStorage;
import app.support.FileUtils;
import app.support.UserUtil;

import adapter.TemplateAdapter;
import viewmodel.TemplateViewModel;
import app.draft.StringListAdapter;
import app.dialog2.LabelDownloadDialog;
import app.printer.PrinterUtils;
import router.Router;
import text.TextLayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 模板搜索页
 */
@Route(path = "/app/template_search")
public class TemplateSearchActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Assigned in viewBinding; the keyboard helpers check it for null so they do nothing if called
     * before inflation.
     */
    public RadioSettingsBinding2 binding;

    /**
     * The same list object is given to the adapter, the pager and bindTemplateList, so its size
     * after a result reflects all clearance items loaded so far.
     */
    public List<TemplateBean> clearanceTemplates = new ArrayList<>();
    public List<TemplateBean> continuityTemplates = new ArrayList<>();
    public RecyclerPager clearanceRecycler;
    public RecyclerPager continuityRecycler;
    public TemplateAdapter clearanceAdapter;
    public TemplateAdapter continuityAdapter;
    /**
     * Separate view model instances keep the two lists' search and collect results apart.
     */
    public TemplateViewModel clearanceViewModel;
    public TemplateViewModel continuityViewModel;
    /**
     * Read by the load listeners at load time, so a refresh triggered after a new search already
     * uses the new keyword; cleared by the title text click.
     */
    public String searchKeyword;
    /**
     * Most recent entry first; saveSearchHistory caps it at 10 entries.
     */
    public List<String> searchHistory;
    public StringListAdapter historyAdapter;
    /**
     * Set by updatePaperVisibility from the device's paper mode; when both flags are false, both
     * lists are searched.
     */
    public boolean continuityOnly;
    public boolean clearanceOnly;
    /**
     * Once true, later results for the same search no longer change the tab or focus; reset at the
     * start of every search.
     */
    public boolean resultsShown = false;
    /**
     * Index 0 tracks the clearance list and index 1 the continuity list, for both this array and
     * resultCounts.
     */
    public boolean[] hasResults = {false, false};
    public int[] resultCounts = {0, 0};

    @Override
    public View viewBinding() {
        binding = RadioSettingsBinding2.inflate(getLayoutInflater());
        // 初始化对象
        clearanceViewModel = new ViewModelProvider.NewInstanceFactory().create(TemplateViewModel.class);
        // Calling the factory directly creates plain instances that are not kept in the activity's
        // ViewModelStore.
        continuityViewModel = new ViewModelProvider.NewInstanceFactory().create(TemplateViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void initView() {
        // bindTemplateList in setListener uses the adapters and pagers built here, so they must
        // exist before listeners are attached.
        initRecyclers();
        initHistoryView();
        // Focus is requested after a 500 ms delay; the focus listener then shows the keyboard and
        // the history panel.
        new Handler().postDelayed(() -> setSearchFocus(true), 500);
    }

    /**
     * 设置搜索输入的焦点
     * @param hasFocus 是否获得焦点
     */
    private void setSearchFocus(boolean hasFocus) {
        if (hasFocus) {
            // Gaining or losing focus fires the focus listener set in setListener, which drives
            // the keyboard and panel visibility.
            binding.input.requestFocus();
        } else {
            binding.input.clearFocus();
        }
    }

    public void hideKeyboard() {
        if (binding != null)
            KeyBoardUtils.hideSoftInput(binding.input);
    }

    public void showKeyboard() {
        if (binding != null) {
            binding.input.requestFocus();
            KeyBoardUtils.showSoftInput(binding.input);
        }
    }

    private void initHistoryView() {
        loadSearchHistory();
        // The adapter receives the loaded history list; tapping an entry puts it in the input and
        // runs a full search as if typed.
        historyAdapter = new StringListAdapter(searchHistory);
        historyAdapter.setListener(text -> {
            binding.input.setText(text);
            performSearch();
        });
        binding.listThree.setAdapter(historyAdapter);
        // History entries are laid out in two columns.
        binding.listThree.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Both lists are configured the same way, differing only in paper code, views and backing
     * objects.
     */
    public final void initRecyclers() {
        clearanceAdapter = new TemplateAdapter(this, clearanceTemplates, PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
        clearanceRecycler = new RecyclerPager<>(binding.listOne);
        clearanceRecycler.getEmptyAdapter().setItemWidth(ScreenUtils.getScreenWidth());
        // The empty view sits 20% of the screen height down, e.g. 400 px on a 2000 px screen.
        clearanceRecycler.getEmptyAdapter().setTopMargin((int) (ScreenUtils.getScreenHeight() * 0.2f));
        clearanceRecycler.withData(clearanceTemplates).withAdapter(clearanceAdapter).withSwipeRefresh(binding.refreshOne).withLayoutManager(new LinearLayoutManager(this)).withLoadMoreListener(isRefreshing -> {
            // A refresh restarts from the pager's start page; otherwise the pager's current page
            // is requested as the next page.
            if (isRefreshing) {
                clearanceRecycler.setCurrentPage(clearanceRecycler.getStartPage());
            }
            clearanceViewModel.searchTemplates(clearanceRecycler.getCurrentPage(), PaperUtils.PaperType.CLEARANCE_PAPER.getCode(), searchKeyword);
        }).setup();

        continuityAdapter = new TemplateAdapter(this, continuityTemplates, PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
        continuityRecycler = new RecyclerPager<>(binding.listTwo);
        continuityRecycler.getEmptyAdapter().setItemWidth(ScreenUtils.getScreenWidth());
        continuityRecycler.getEmptyAdapter().setTopMargin((int) (ScreenUtils.getScreenHeight() * 0.2f));
        continuityRecycler.withData(continuityTemplates).withAdapter(continuityAdapter).withSwipeRefresh(binding.refreshTwo).withLayoutManager(new LinearLayoutManager(this)).withLoadMoreListener(isRefreshing -> {
            if (isRefreshing) {
                continuityRecycler.setCurrentPage(continuityRecycler.getStartPage());
            }
            continuityViewModel.searchTemplates(continuityRecycler.getCurrentPage(), PaperUtils.PaperType.CONTINUITY_PAPER.getCode(), searchKeyword);
        }).setup();
    }

    @Override
    public void setListener() {
        // Clicks on these views are throttled and routed to onClick.
        ViewClicks.throttleClicksDefault(this, binding.titleText, binding.iconStart, binding.iconEnd, binding.optionOne, binding.optionTwo);
        // 监听输入框焦点变化
        binding.input.setOnFocusChangeListener((view, hasFocus) -> {
            // 键盘控制
            if (hasFocus) {
                // The title text is shown only while the input is focused; in onClick it clears
                // the keyword or closes the screen.
                showKeyboard();
                binding.titleText.setVisibility(View.VISIBLE);
            } else {
                hideKeyboard();
                binding.titleText.setVisibility(View.GONE);
            }

            // While focused, the history header replaces the results section; the history label
            // and clear icon appear only when history has entries.
            if (hasFocus) {
                binding.header.setVisibility(View.VISIBLE);
                binding.section.setVisibility(View.GONE);
                if(searchHistory.size() > 0){
                    binding.noteText.setVisibility(View.VISIBLE);
                    binding.iconEnd.setVisibility(View.VISIBLE);
                }else{
                    binding.noteText.setVisibility(View.GONE);
                    binding.iconEnd.setVisibility(View.GONE);
                }
            } else {
                binding.header.setVisibility(View.GONE);
                binding.section.setVisibility(View.VISIBLE);
            }
            binding.input.updateFocus(hasFocus);
        });
        binding.input.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action runs a search; returning true consumes it, other actions
            // fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }else{
                return false;
            }
        });
        bindTemplateList(clearanceAdapter, clearanceViewModel, clearanceRecycler, PaperUtils.PaperType.CLEARANCE_PAPER.getCode(), clearanceTemplates);
        bindTemplateList(continuityAdapter, continuityViewModel, continuityRecycler, PaperUtils.PaperType.CONTINUITY_PAPER.getCode(), continuityTemplates);
    }

    public void bindTemplateList(TemplateAdapter adapter, TemplateViewModel viewModel, RecyclerPager recycler, String paperType, List<TemplateBean> templateBeans) {
        // Toggling collection requires complete user info; otherwise the login route opens and
        // nothing is collected.
        adapter.setItemClickListener((draftBean) -> {
            if (!UserUtil.isUserInfoComplete()) {
                Router.navigate("/auth/login");
                return;
            }
            if (draftBean.isCollection()) {
                viewModel.cancelCollect(draftBean);
            } else {
                EventTracker.logEvent("LabelCollect");
                viewModel.collect(draftBean);
            }
        });
        adapter.setDraftClickListener((draftBean) -> {
            // Once the user has ticked the dialog's checkbox, TIPS_SIZE is true and the mismatch
            // warning is skipped.
            boolean tipsShown = MmkvStorage.getDefault().getBoolean("TIPS_SIZE");
            // 纸张与模板不匹配且未记录 TIPS_SIZE 时，弹窗提示纸张尺寸
            if (!PaperUtils.isPaperMatchPrinter(draftBean.getPaperBean()) && !tipsShown) {
                // On confirm, the flag is stored only if checked, and the template opens; this
                // path does not change the saved paper type.
                CheckboxDialog.show(this).setTitleText(this.getResources().getString(R.string.reminder)).setRightCallback(checked -> {
                    if (checked) {
                        MmkvStorage.getDefault().putBoolean("TIPS_SIZE", true);
                    }
                    onTemplateClick(draftBean);
                }).show();
            } else {
                // Compares whether the saved paper type and the template's paper are continuity
                // kinds; only when they differ is the saved type switched to match the template.
                if (PaperUtils.isContinuityTypeName(PaperUtils.getCurrentPaperType().getCode()) != PaperUtils.isContinuityType(draftBean.getPaperBean().getPaperType())) {
                    if (PaperUtils.isContinuityType(draftBean.getPaperBean().getPaperType())) {
                        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CONTINUITY_PAPER);
                    } else {
                        PaperUtils.saveSelectedPaperType(PaperUtils.PaperType.CLEARANCE_PAPER);
                    }
                }
                onTemplateClick(draftBean);
            }
        });

        // A successful collect or uncollect refreshes the adapter's items so the collection state
        // updates.
        viewModel.getCollectResult().observe(this, value -> {
            if (value.isSuccess()) {
                adapter.refreshItems();
            }
        });
        viewModel.getSearchResult().observe(this, allTemplateBeanResponse -> {
            // The page data and error code go to the pager, then the full list size is reported,
            // so counts grow as more pages load.
            recycler.setDataForPage(allTemplateBeanResponse.getData(), allTemplateBeanResponse.getErrorCode());
            adapter.notifyDataSetChanged();
            recycler.finishRefreshing();
            onSearchResult(paperType, templateBeans.size());
        });
    }

    private void updatePaperVisibility() {
        // Clears result tracking so onSearchResult waits again for the new search's results.
        resultsShown = false;
        hasResults = new boolean[]{false, false};
        resultCounts = new int[]{0, 0};
        // Paper mode 2 searches only continuity, 1 only clearance, anything else both; the footer
        // with the two options is shown only for both.
        if (PrinterUtils.getCurrentDevice().getDevicePaper() == 2) {
            //固定连续纸
            continuityOnly = true;
            clearanceOnly = false;
            binding.footer.setVisibility(View.GONE);
            binding.refreshOne.setVisibility(View.GONE);
            binding.refreshTwo.setVisibility(View.VISIBLE);
            continuityRecycler.onRefresh();
        } else if (PrinterUtils.getCurrentDevice().getDevicePaper() == 1) {
            //固定不干胶纸
            continuityOnly = false;
            clearanceOnly = true;
            binding.footer.setVisibility(View.GONE);
            binding.refreshOne.setVisibility(View.VISIBLE);
            binding.refreshTwo.setVisibility(View.GONE);
            clearanceRecycler.onRefresh();
        } else {
            //连续+不干胶纸
            continuityOnly = false;
            clearanceOnly = false;
            binding.footer.setVisibility(View.VISIBLE);
            binding.refreshOne.setVisibility(View.VISIBLE);
            // In the both-paper mode the clearance list is shown first until onSearchResult picks
            // a tab.
            binding.refreshTwo.setVisibility(View.GONE);
            continuityRecycler.onRefresh();
            clearanceRecycler.onRefresh();
        }
    }

    private void saveSearchHistory(String searchText) {
        // An existing entry is removed before reinserting at the front, so history stays free of
        // duplicates; e.g. [a, b, c] plus b becomes [b, a, c].
        if (searchHistory.indexOf(searchText) >= 0) {
            searchHistory.remove(searchText);
        }
        searchHistory.add(0, searchText);
        if (searchHistory.size() > 10) {
            // Keeps the 10 newest entries; an 11th older entry is dropped.
            searchHistory = searchHistory.subList(0, 10);
        }
        historyAdapter.setItems(searchHistory);
        historyAdapter.notifyDataSetChanged();
        // The list is stored as one comma-joined string, which loadSearchHistory splits back on
        // commas.
        String historyStr = TextUtils.join(",", searchHistory);
        MmkvStorage.getDefault().putString("SEARCH_DATA_TEMPLATE", historyStr);
    }

    private void loadSearchHistory() {
        String historyStr = MmkvStorage.getDefault().getString("SEARCH_DATA_TEMPLATE", "");
        // An empty stored string gives an empty list instead of a list holding one empty entry.
        if (TextUtils.isEmpty(historyStr)) {
            searchHistory = new ArrayList<>();
        } else {
            // Copying into an ArrayList makes the list resizable, since Arrays.asList returns a
            // fixed-size list and saveSearchHistory adds and removes.
            searchHistory = new ArrayList<>(Arrays.asList(historyStr.split(",")));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.settings_title_text){
            // With an active keyword, the first tap clears the search and refocuses the input;
            // with none, it closes the screen.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = "";
                binding.input.setText("");
                setSearchFocus(true);
            }else{
                finish();
            }
        }else if(id == R.id.option_one){
            // Both options share one handler; the list shown depends on which option is checked
            // after the click.
            refreshRecyclerVisibility();
        }else if(id == R.id.option_two){
            refreshRecyclerVisibility();
        }else if(id == R.id.icon_start){
            performSearch();
        }else if(id == R.id.icon_end){
            // Clears the list in place and the stored string, then hides the history label and
            // clear icon.
            searchHistory.clear();
            historyAdapter.notifyDataSetChanged();
            MmkvStorage.getDefault().putString("SEARCH_DATA_TEMPLATE", "");
            binding.noteText.setVisibility(View.GONE);
            binding.iconEnd.setVisibility(View.GONE);
        }
    }

    private void openTemplate(DraftBean bean) {
        // The template is passed to the editor route as JSON under label_data, with the print path
        // recorded in MMKV first.
        String json = JsonUtils.toJson(bean);
        MmkvStorage.getDefault().putString("event_print_path", "打印模板");
        Router.build("/app/edit_label").withString("label_data", json).navigation();
    }

    private void onTemplateClick(DraftBean bean) {
        // Logs a usage event by paper kind, then opens directly if the label file exists locally,
        // otherwise after the download dialog's callback.
        if (PaperUtils.isContinuityType(bean.getPaperBean().getPaperType())) {
            EventTracker.logEvent("LabelContinueUsage");
        } else {
            EventTracker.logEvent("LabelClearanceUsage");
        }
        if (FileUtils.isFileExists(TextLayoutUtils.getLocalPath(bean.getDataUrl()))) {
            openTemplate(bean);
        } else {
            LabelDownloadDialog dialog = new LabelDownloadDialog(this, bean);
            dialog.setCallback(() -> openTemplate(bean));
            dialog.show();
        }
    }

    private void performSearch() {
        String text = binding.input.getText().toString();
        // Empty input is ignored, leaving history and results unchanged.
        if(TextUtils.isEmpty(text)){
            return;
        }
        // The keyword must be set before updatePaperVisibility refreshes the pagers, since their
        // load listeners read it.
        searchKeyword = text;
        saveSearchHistory(text);
        updatePaperVisibility();
        binding.noteText.setVisibility(View.VISIBLE);
        binding.iconEnd.setVisibility(View.VISIBLE);
    }

    private void refreshRecyclerVisibility() {
        // The checked option decides which list is shown and refreshed; the null checks skip this
        // when pagers are not built yet.
        if (binding.optionTwo.isChecked()) {
            // 连续纸
            if (continuityRecycler != null) {
                binding.refreshOne.setVisibility(View.GONE);
                binding.refreshTwo.setVisibility(View.VISIBLE);
                continuityRecycler.onRefresh();
            }
        } else {
            // 不干胶纸
            if (clearanceRecycler != null) {
                binding.refreshOne.setVisibility(View.VISIBLE);
                binding.refreshTwo.setVisibility(View.GONE);
                clearanceRecycler.onRefresh();
            }
        }
    }

    /**
     * 搜索结果回调，两个列表都返回结果后才决定选项按钮的显示
     */
    public void onSearchResult(String paperType, int resultCount) {
        // 更新结果状态
        if (TextUtils.equals(paperType, PaperUtils.PaperType.CLEARANCE_PAPER.getCode())) {
            // Records that the clearance list answered and how many items it now holds.
            hasResults[0] = true;
            resultCounts[0] = resultCount;
        } else {
            hasResults[1] = true;
            resultCounts[1] = resultCount;
        }
        // Single-list modes are handled here and return early; after resultsShown is set, later
        // results only update counts.
        if (clearanceOnly || continuityOnly || resultsShown) {
            // 如果只有单个列表，不显示选项按钮
            if (clearanceOnly && !continuityOnly && !resultsShown) {
                if (hasResults[0]) {
                    resultsShown = true;
                    binding.footer.setVisibility(View.GONE);
                    if (resultCounts[0] > 0) {
                        selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                    }else{
                        binding.footer.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        setSearchFocus(false);
                    }
                }
            } else if (!clearanceOnly && continuityOnly && !resultsShown) {
                if (hasResults[1]) {
                    resultsShown = true;
                    binding.footer.setVisibility(View.GONE);
                    if (resultCounts[1] > 0) {
                        selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                    }else{
                        binding.footer.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        setSearchFocus(false);
                    }
                }
            }
            return;
        }
        // 只有当两个列表都有结果时才显示选项按钮
        if (hasResults[0] && hasResults[1]) {
            resultsShown = true;
            binding.footer.setVisibility(View.VISIBLE);
            if (resultCounts[0] > 0) {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
            } else if (resultCounts[1] > 0) {
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
            }else{
                binding.footer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(searchKeyword)) {
                // Dropping focus hides the keyboard and swaps the history panel for the results
                // section.
                setSearchFocus(false);
            }
        }
    }

    /**
     * 选择纸张类型
     */
    private void selectPaperType(String paperType) {
        // Any code other than the continuity code selects the clearance option and list.
        if (StringUtils.isEqual(paperType, PaperUtils.PaperType.CONTINUITY_PAPER.getCode())) {
            binding.optionTwo.setChecked(true);
            binding.optionOne.setChecked(false);
            binding.refreshTwo.setVisibility(View.VISIBLE);
            binding.refreshOne.setVisibility(View.GONE);
        } else {
            binding.optionTwo.setChecked(false);
            binding.optionOne.setChecked(true);
            binding.refreshTwo.setVisibility(View.GONE);
            binding.refreshOne.setVisibility(View.VISIBLE);
        }
        updateTypefaces();
    }


    private void updateTypefaces() {
        // The checked option is shown bold and the other normal.
        boolean isContinuity = binding.optionTwo.isChecked();
        binding.optionTwo.setTypeface(Typeface.defaultFromStyle(isContinuity ? Typeface.BOLD : Typeface.NORMAL));
        binding.optionOne.setTypeface(Typeface.defaultFromStyle(isContinuity ? Typeface.NORMAL : Typeface.BOLD));
    }
}
