/*
 * Shows one paper family as a type list beside a refreshable list of that type's papers and
 * reports the paper the user taps. Each refresh runs dataLoader: the first one uses the cached
 * type list when one exists, and later ones ask PaperViewModel, whose result the observer applies
 * and caches once. updatePaperTypes refills paperTypes and paperInfos in place, and selectPaper
 * then highlights a paper, holding it in pendingPaper until types exist. A tapped paper is added
 * to the recent list, locally or remotely depending on login, before the listener is told. The
 * family code comes through the constructor, and viewBinding must run before initView and
 * setListener because it creates binding and viewModel.
 */
package com.obvenex.app.paper;

import app.viewmodel.PaperViewModel;

import databinding.FragmentPaperTypeBinding;
import app.printer.PrinterUtils;
import app.support.LogHelper;
import app.support.LogUtils2;
import app.support.MmkvStorage;
import app.support.UserUtil;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;
import dev.utils.app.ResourceUtils;

import list.RecyclerPager;

import paper.ui.PaperAdapter;
import paper.ui.PaperTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签对应的纸张类型列表
 */
public class PaperTypeFragment extends BaseFragment {
    /**
     * Prefix of the MMKV key for the recent-paper list; getRecentKey appends the printer type
     * value.
     */
    public static final String NEARLY_USE_PAPER_INFO_KEY = "NEARLY_USE_PAPER_INFO";    // 本地存储的最近使用纸张

    // 列表
    public RecyclerPager<PaperInfoBean> listPager;
    // 列表平滑滚动器
    public RecyclerView.SmoothScroller smoothScroller;
    public PaperTypeAdapter typeAdapter;
    public PaperAdapter infoAdapter;
    public PaperViewModel viewModel;
    // 纸张列表
    public List<PaperTypeBean> paperTypes = new ArrayList<>();
    /**
     * The same list is handed to the pager in initView and is always refilled in place, so the
     * pager keeps seeing its contents.
     */
    public List<PaperInfoBean> paperInfos = new ArrayList<>();
    // 纸张类型
    public String paperType;
    // 是否第一次本地加载
    public boolean firstLocalLoad = true;
    // 是否第一次网络加载
    public boolean firstRemoteLoad = true;
    // 页面加载更多监听
    public RecyclerPager.LoadMoreListener dataLoader;
    public FragmentPaperTypeBinding binding;
    // 待选中的纸张
    public PaperInfoBean pendingPaper;
    // 当前选中的类型索引
    public int currentTypeIndex;
    // 设备类型
    public String regionCode;
    // 纸张选择监听
    public OnPaperSelectListener listener;
    // 是否显示清废提示
    public boolean showTips;

    /**
     * The family code is kept as a String; dataLoader and the observer parse it with
     * Integer.valueOf.
     */
    public PaperTypeFragment(String paperType) {
        this.paperType = paperType;

        dataLoader = pageIdx -> {
            // Every load resets the pager to page 0, so loading more amounts to a full reload.
            listPager.setCurrentPage(0);
            List<PaperTypeBean> paperTypeList = PaperUtils.getPaperTypeList(Integer.valueOf(paperType));
            // Only the first refresh with a cached list stays local; any later refresh, or a first
            // with no cache, goes to the network.
            if (firstLocalLoad && paperTypeList != null) {
                firstLocalLoad = false;
                updatePaperTypes(paperTypeList);
                LogUtils2.debug("本地加载");
            } else {
                LogUtils2.debug("网络加载");
                viewModel.loadPaperTypes(regionCode, paperType);
            }
        };
    }

    @Override
    public void initView() {
        binding.rvType.setLayoutManager(new LinearLayoutManager(this.getContext()));
        typeAdapter = new PaperTypeAdapter(paperTypes);
        binding.rvType.setAdapter(typeAdapter);

        infoAdapter = new PaperAdapter();
        listPager = new RecyclerPager<>(binding.rvPaper);
        // The empty view is the screen width minus 84 dp, e.g. 1080 − 252 = 828 px at density 3,
        // and sits 20% of the screen height down.
        listPager.getEmptyAdapter()
                .setItemWidth(ScreenUtils.getScreenWidth() - SizeUtils.dipConvertPx(84.0F));
        listPager.getEmptyAdapter().setTopMargin((int) (ScreenUtils.getScreenHeight() * 0.2f));
        listPager.withData(paperInfos)
                .withAdapter(infoAdapter)
                .withSwipeRefresh(binding.refreshLayout)
                .withLayoutManager(new LinearLayoutManager(getContext()))
                .withLoadMoreListener(dataLoader)
                .setup();

        // Applies a tips request made through showTips before the view existed.
        if (showTips) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(ResourceUtils.getString(R.string.paper_clearance_tips));
            // Only the first character is colored.
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.yellow_ffc822)),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.tvTips.setText(spannableStringBuilder);
        } else {
            binding.tvTips.setVisibility(View.GONE);
        }

        // Must be set before onRefresh, because the network path of dataLoader passes it to
        // loadPaperTypes.
        regionCode = PrinterUtils.getCurrentDeviceType();
        listPager.onRefresh();
    }

    @Override
    public void setListener() {
        // Applies every remote result, null included, but writes only the first non-null one to
        // the cache.
        viewModel.getPaperTypes().observe(this, paperTypes -> {
            updatePaperTypes(paperTypes);
            if (firstRemoteLoad && paperTypes != null) {
                firstRemoteLoad = false;
                PaperUtils.saveTypeList(paperTypes, Integer.valueOf(paperType));
                LogUtils2.debug("更新本地");
            }
        });

        // 类型切换事件监听
        typeAdapter.setListener((types, index) -> {
            // The adapter hands over the chosen type's papers and index, and paperInfos is
            // refilled in place.
            updateInfoList(types, index);
        });

        // 纸张选择事件监听
        infoAdapter.setListener(data -> {
            // A tap is recorded and reported only when a listener is set.
            if (data != null) {
                if (listener != null) {
                    savePaperRecord(data);
                    listener.onPaperSelected(data);
                }
            }
        });
    }

    @Override
    public View viewBinding() {
        binding = FragmentPaperTypeBinding.inflate(getLayoutInflater());
        // Creates a PaperViewModel directly with NewInstanceFactory, so it isn't kept in this
        // fragment's ViewModelStore.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(PaperViewModel.class);
        return binding.getRoot();
    }

    private void savePaperRecord(final PaperInfoBean paper) {
        // Without complete user info the record stays on the device; otherwise it goes to the
        // server.
        if (!UserUtil.isUserInfoComplete()) {
            // 如果未登陆则保存到本地
            saveRecentPaper(paper);
        } else {
            // 否则保存到远程
            saveRemotePaper(paper);
        }
    }

    private void saveRemotePaper(final PaperInfoBean paper) {
        viewModel.uploadRecentPaper(paper);
    }

    private void saveRecentPaper(final PaperInfoBean paper) {
        // Keeps a most-recent-first list of at most 5. With [A,B,C], choosing B gives [B,A,C];
        // choosing A, already first, writes nothing; with [A..E], choosing F drops E to give
        // [F,A,B,C,D].
        boolean saved = false;
        // 判断是否存在已有纸张记录
        List<PaperInfoBean> list = this.loadRecentPapers();
        for (int i = 0; i < list.size(); i++) {
            PaperInfoBean item = list.get(i);
            if (item.isSame(paper)) {
                if (i == 0) {
                    // 首位，说明最近一直在使用此纸张，不处理
                    saved = true;
                } else {
                    // Removal then break, so the paper is re-added at the front below without a
                    // duplicate.
                    list.remove(item);
                }
                break;
            }
        }

        if (!saved) {
            if (list.size() >= 5) {
                // 超过保存长度，去除最后
                list.remove(list.size() - 1);
            }
            list.add(0, paper);
            MmkvStorage.getDefault().putObject(getRecentKey(), list);
        }
    }

    public final List<PaperInfoBean> loadRecentPapers() {
        // A missing list is treated as empty.
        List<PaperInfoBean> list = MmkvStorage.getDefault().getList(getRecentKey(), PaperInfoBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    private String getRecentKey() {
        // Each printer type has its own recent list.
        return NEARLY_USE_PAPER_INFO_KEY + PrinterUtils.getCurrentPrinterTypeValue();
    }

    public final RecyclerView.SmoothScroller getSmoothScroller() {
        if (smoothScroller == null) {
            // Created once and reused for every scroll.
            smoothScroller = new LinearSmoothScroller(getContext()) {
                // 只做纵向滚动，把目标项滚动到顶部
                @Override
                public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                    // Uses only the vertical distance measured for SNAP_TO_START, so the target
                    // stops at the top; a zero duration skips the update.
                    int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                    int time = calculateTimeForDeceleration(dy);
                    if (time > 0) {
                        action.update(0, -dy, time, mDecelerateInterpolator);
                    }
                }

                @Override
                public int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
        }
        return smoothScroller;
    }

    private void selectPaperType(final List<PaperTypeBean> paperTypes, final int pos) {
        if (paperTypes == null) {
            return;
        }

        this.currentTypeIndex = pos;

        typeAdapter.setSelectedPosition(pos);
        typeAdapter.setData(paperTypes);
        typeAdapter.notifyDataSetChanged();
        // pos is expected to be in range; selectPaper passes only the index of a type where a
        // match was found.
        if (paperTypes.size() > 0) {
            List<PaperInfoBean> infoList = paperTypes.get(pos).getItems();
            infoAdapter.setData(infoList);
            infoAdapter.notifyDataSetChanged();
        }
        binding.rvType.smoothScrollToPosition(pos);
    }

    public final void updateInfoList(List<PaperInfoBean> infoList, int pos) {
        // Refills the list the pager holds instead of replacing the adapter data.
        this.currentTypeIndex = pos;

        this.paperInfos.clear();
        this.paperInfos.addAll(infoList);
        infoAdapter.notifyDataSetChanged();
    }

    public final void updatePaperTypes(List<PaperTypeBean> paperTypes) {
        if (paperTypes != null) {
            this.paperTypes.clear();
            this.paperTypes.addAll(paperTypes);
            // currentTypeIndex carries over reloads; if it is past the new list's end, the adapter
            // gets an empty list.
            if (paperTypes.size() > currentTypeIndex) {
                paperInfos.clear();
                paperInfos.addAll(paperTypes.get(currentTypeIndex).getItems());
                infoAdapter.setData(paperInfos);
            } else {
                infoAdapter.setData(new ArrayList<>());
            }
            listPager.finishRefreshing();
            // Retries a selection that arrived before any types were loaded.
            selectPaper(pendingPaper);
        } else {
            // A null result clears the pager only when nothing has ever loaded; existing data
            // stays.
            if (this.paperTypes.size() == 0) {
                listPager.setData(null);
                listPager.finishRefreshing();
            }
        }
        infoAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 选中纸张
     *
     * @param paper 要选中的纸张，类型列表未加载时先暂存
     */
    public void selectPaper(final PaperInfoBean paper) {
        if (paper == null) {
            return;
        }
        // With no types yet, the paper is stored and selected later by updatePaperTypes.
        if (paperTypes.size() < 1) {
            pendingPaper = paper;
            return;
        } else {
            pendingPaper = null;
        }

        // Index of the match within its own type's list; 0 when nothing matches.
        int target = 0;
        List<PaperInfoBean> infoList = null;
        for (int i = 0; i < paperTypes.size(); i++) {
            PaperTypeBean type = paperTypes.get(i);
            if (type == null || type.getItems() == null) {
                continue;
            }

            for (int j = 0; j < type.getItems().size(); j++) {
                PaperInfoBean item = type.getItems().get(j);
                if (i == 8 && j == 4) {
                    LogHelper.printAll(paper.getNameLeftTop(), item.getNameLeftTop(), i, j);
                }
                // The break leaves only the inner loop, so when several types hold a matching
                // paper, the last one sets both target and the selected type.
                if (item.isSame(paper)) {
                    target = j;
                    infoList = type.getItems();
                    selectPaperType(paperTypes, i);
                    break;
                }
            }
        }

        // With no match, the first type's papers are shown and the scroll target stays 0, while
        // the adapter still marks the paper as selected.
        if (infoList == null) {
            if (paperTypes != null && paperTypes.size() > 0) {
                infoList = paperTypes.get(0).getItems();
            }
        }

        paperInfos.clear();
        if (infoList != null) {
            paperInfos.addAll(infoList);
        }
        infoAdapter.setData(paperInfos);
        infoAdapter.setSelected(paper);
        infoAdapter.notifyDataSetChanged();
        final int finalTarget = target;
        // Waits 500 ms before scrolling and skips if binding is null by then.
        binding.rvPaper.postDelayed(() -> {
            if (binding == null) return;
            getSmoothScroller().setTargetPosition(finalTarget);
            binding.rvPaper.getLayoutManager().startSmoothScroll(getSmoothScroller());
        }, 500);
    }

    /**
     * 设置纸张选择监听
     *
     * @param listener 纸张切换监听
     */
    public void setOnPaperSelectListener(OnPaperSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Can be called before the view exists; the flag makes initView apply the tips then.
     */
    public void showTips() {
        showTips = true;
        if (binding != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(ResourceUtils.getString(R.string.paper_clearance_tips));
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.yellow_ffc822)),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.tvTips.setText(spannableStringBuilder);
        }
    }

    public interface OnPaperSelectListener {
        void onPaperSelected(PaperInfoBean info);
    }
}
