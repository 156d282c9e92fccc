/*
 * Search screen for stamp drafts and history. A typed keyword is saved to a recent-search list and
 * handed to four DraftListFragment lists, split by paper type (clearance or continuity) and by tab
 * (drafts or history). The printer's paper setting decides which lists are searched, and
 * recordPaperResult collects per-list counts in shared flag arrays until enough have arrived to
 * jump to the first list with matches. setupPagers must run before anything that touches the
 * fragments, since selectPaperType and applyDevicePaperMode call them without null checks. The two
 * pagers, the radio buttons and the check boxes are kept in step so both pagers show the same tab.
 */
package com.obvenex.app.history;

import app.printer.PrinterUtils;

import tracking.EventTracker;

import app.binding3.EditorOptionsBinding;

import app.draft.StringListAdapter;

import app.util.StringUtils;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.base.FragmentPagerTabAdapter;
import com.obvenex.core.widget.KeyBoardUtils;
import com.obvenex.paper.utils.PaperUtils;

import app.ui.ViewClicks;

import drafts.DraftListFragment;
import drafts.StampFragment;

import app.support.MmkvStorage;

import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 印章 - 搜索
 */
@Route(path = "/app/stamp_search")
public class StampSearchActivity extends BaseActivity implements View.OnClickListener {

    public EditorOptionsBinding binding;

    /**
     * Set by applyDevicePaperMode from the device paper setting; at most one is true, and they
     * tell recordPaperResult how many lists it must wait for.
     */
    public boolean continuityOnly;
    public boolean clearanceOnly;

    public DraftListFragment continuityDraftsFragment;
    public DraftListFragment continuityHistoryFragment;

    public DraftListFragment clearanceDraftsFragment;
    public DraftListFragment clearanceHistoryFragment;

    /**
     * Latched once a tab has been chosen for the current search, so later recordPaperResult calls
     * leave the view alone; applyDevicePaperMode clears it for each new search.
     */
    public boolean resultsReady = false;
    // 下标 0/1：间隙纸 草稿/历史；2/3：连续纸 草稿/历史
    public boolean[] foundFlags = {false, false, false, false};
    /**
     * Match counts in the same slot order as foundFlags; a slot's count only means something once
     * its flag is set.
     */
    public int[] foundCounts = {0, 0, 0, 0};

    /**
     * Last submitted keyword; when it is empty or null, the back control finishes the screen
     * instead of clearing the search.
     */
    public String searchKeyword;
    /**
     * Most recent first, capped at 10, and stored under SEARCH_DATA_STAMP as one comma-joined
     * string.
     */
    public List<String> searchHistory;
    public StringListAdapter historyAdapter;

    @Override
    public View viewBinding() {
        binding = EditorOptionsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setupPagers();
        setupHistoryList();
        // Focus is requested after a 500 ms delay; the focus listener then shows the keyboard and
        // the history panel.
        new Handler().postDelayed(() -> setSearchFocus(true), 500);
    }

    @Override
    public void setListener() {
        // The title text and the two image buttons go through the throttled helper, and the radio
        // buttons and check boxes through plain click listeners; both route to onClick on this
        // activity.
        ViewClicks.throttleClicksDefault(this, binding.titleText, binding.imageLeft, binding.imageRight);
        ViewClicks.setClickListeners(this, binding.radioSecond, binding.radioFirst, binding.checkFirst, binding.checkSecond);
        // Each pager copies its page into the other pager and into the check boxes, so switching
        // paper type later lands on the same drafts or history tab.
        binding.pagerFirst.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.checkFirst.setChecked(position == 0);
                binding.checkSecond.setChecked(position != 0);
                binding.pagerSecond.setCurrentItem(position);
            }
        });
        binding.pagerSecond.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.checkFirst.setChecked(position == 0);
                binding.checkSecond.setChecked(position != 0);
                binding.pagerFirst.setCurrentItem(position);
            }
        });

        // Focus drives the whole search panel: keyboard, title text and history container. The
        // history header and clear button appear only when saved history is non-empty, which
        // relies on setupHistoryList having loaded searchHistory.
        binding.input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard();
                binding.titleText.setVisibility(View.VISIBLE);
            } else {
                hideKeyboard();
                binding.titleText.setVisibility(View.GONE);
            }
            if (hasFocus) {
                binding.relativeContainer.setVisibility(View.VISIBLE);
                if (searchHistory.size() > 0) {
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    binding.imageRight.setVisibility(View.VISIBLE);
                } else {
                    binding.subtitleText.setVisibility(View.GONE);
                    binding.imageRight.setVisibility(View.GONE);
                }
            } else {
                binding.relativeContainer.setVisibility(View.GONE);
            }
            binding.input.updateFocus(hasFocus);
        });
        // Only the keyboard's search action submits; any other editor action returns false and
        // gets default handling.
        binding.input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * Marks the list for paperType and side ("0" drafts, any other value history) as reported with
     * count matches, then decides whether enough lists have reported to choose a tab. Any paper
     * code other than the clearance one is counted as continuity.
     */
    public void recordPaperResult(String paperType, String side, int count) {
        if (TextUtils.equals(paperType, PaperUtils.PaperType.CLEARANCE_PAPER.getCode())) {
            if (TextUtils.equals(side, "0")) {
                foundFlags[0] = true;
                foundCounts[0] = count;
            } else {
                foundFlags[1] = true;
                foundCounts[1] = count;
            }
        } else {
            if (TextUtils.equals(side, "0")) {
                foundFlags[2] = true;
                foundCounts[2] = count;
            } else {
                foundFlags[3] = true;
                foundCounts[3] = count;
            }
        }

        // The final else runs only when no single-paper mode is set, no tab has been chosen yet
        // and all four lists have reported. Otherwise one of the single-paper branches below may
        // fire, or nothing happens when results are already shown or still pending.
        if ((clearanceOnly || continuityOnly || resultsReady)
                || !(foundFlags[0] && foundFlags[1] && foundFlags[2] && foundFlags[3])) {
            // Clearance-only device: once both clearance slots have reported, the lists are shown
            // without the paper-type radio group, drafts before history; if both counts are zero,
            // every result view is hidden.
            if (clearanceOnly && !continuityOnly && !resultsReady
                    && foundFlags[0] && foundFlags[1]) {
                resultsReady = true;
                binding.radioGroup.setVisibility(View.GONE);
                binding.linearContainer.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.GONE);

                if (foundCounts[0] > 0) {
                    selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                    selectTab("0");
                } else if (foundCounts[1] > 0) {
                    selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                    selectTab("1");
                } else {
                    binding.radioGroup.setVisibility(View.GONE);
                    binding.linearContainer.setVisibility(View.GONE);
                    binding.divider.setVisibility(View.GONE);
                }

                // Dropping focus after a keyword search closes the keyboard and the history panel
                // through the focus listener, leaving the results in view.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    setSearchFocus(false);
                }
            } else if (!clearanceOnly && continuityOnly && !resultsReady
                    && foundFlags[2] && foundFlags[3]) {
                resultsReady = true;
                binding.radioGroup.setVisibility(View.GONE);
                binding.linearContainer.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.GONE);

                if (foundCounts[2] > 0) {
                    selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                    selectTab("0");
                } else if (foundCounts[3] > 0) {
                    selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                    selectTab("1");
                } else {
                    binding.radioGroup.setVisibility(View.GONE);
                    binding.linearContainer.setVisibility(View.GONE);
                    binding.divider.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(searchKeyword)) {
                    setSearchFocus(false);
                }
            }
        } else {
            // Both paper types were searched: the radio group is shown and the first non-empty
            // slot wins, in the order clearance drafts, clearance history, continuity drafts,
            // continuity history. With counts {0, 3, 5, 0} that is clearance paper on the history
            // tab, even though continuity drafts has more matches.
            resultsReady = true;
            binding.radioGroup.setVisibility(View.VISIBLE);
            binding.linearContainer.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);

            if (foundCounts[0] > 0) {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                selectTab("0");
            } else if (foundCounts[1] > 0) {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                selectTab("1");
            } else if (foundCounts[2] > 0) {
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                selectTab("0");
            } else if (foundCounts[3] > 0) {
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                selectTab("1");
            } else {
                binding.radioGroup.setVisibility(View.GONE);
                binding.linearContainer.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(searchKeyword)) {
                setSearchFocus(false);
            }
        }
    }

    /**
     * Any code other than the continuity one selects clearance. All four lists are taken out of
     * manage mode whichever type is chosen, so the fragments must already exist, which means
     * setupPagers has to have run.
     */
    public final void selectPaperType(String code) {
        if (StringUtils.isEqual(code, PaperUtils.PaperType.CONTINUITY_PAPER.getCode())) {
            binding.radioSecond.setChecked(true);
            binding.radioFirst.setChecked(false);
            binding.pagerFirst.setVisibility(View.GONE);
            binding.pagerSecond.setVisibility(View.VISIBLE);
        } else {
            binding.radioSecond.setChecked(false);
            binding.radioFirst.setChecked(true);
            binding.pagerFirst.setVisibility(View.VISIBLE);
            binding.pagerSecond.setVisibility(View.GONE);
        }
        continuityDraftsFragment.setManageMode(false);
        continuityHistoryFragment.setManageMode(false);
        clearanceDraftsFragment.setManageMode(false);
        clearanceHistoryFragment.setManageMode(false);
        updateTypefaces();
    }

    // "0"：草稿，"1"：历史
    public final void selectTab(String type) {
        // Both pagers move together, so the hidden pager is already on the matching tab when the
        // paper type switches; any value other than "0" means history.
        if (StringUtils.isEqual(type, "0")) {
            binding.checkFirst.setChecked(true);
            binding.checkSecond.setChecked(false);
            binding.pagerFirst.setCurrentItem(0);
            binding.pagerSecond.setCurrentItem(0);
        } else {
            binding.checkFirst.setChecked(false);
            binding.checkSecond.setChecked(true);
            binding.pagerFirst.setCurrentItem(1);
            binding.pagerSecond.setCurrentItem(1);
        }
    }

    /**
     * Used by the drafts check box: switches both pagers to drafts and reloads whichever list is
     * now visible.
     */
    public void showDefaultTab() {
        selectTab("0");
        refreshCurrentFragment();
    }

    /**
     * Blank input is ignored, which leaves the previous search and its results in place. A
     * non-empty keyword is added to history before the search starts, so the history header can be
     * shown without checking the list size.
     */
    public final void performSearch() {
        String keyword = binding.input.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            searchKeyword = keyword;
            addSearchHistory(keyword);
            applyDevicePaperMode();
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.imageRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a new search by first resetting flags, counts and resultsReady, so recordPaperResult
     * waits for fresh reports. Device paper 2 searches only continuity lists, 1 only clearance
     * lists, and any other value all four. Only the searched lists get the keyword, so in a
     * single-paper mode the other type's slots never fill and only the matching single-paper
     * branch of recordPaperResult can fire.
     */
    public final void applyDevicePaperMode() {
        resultsReady = false;
        foundFlags = new boolean[]{false, false, false, false};
        foundCounts = new int[]{0, 0, 0, 0};

        if (PrinterUtils.getCurrentDevice().getDevicePaper() == 2) {
            continuityOnly = true;
            clearanceOnly = false;
            binding.pagerFirst.setVisibility(View.GONE);
            binding.pagerSecond.setVisibility(View.VISIBLE);
            continuityDraftsFragment.setSearchKeyword(searchKeyword);
            continuityHistoryFragment.setSearchKeyword(searchKeyword);
        } else if (PrinterUtils.getCurrentDevice().getDevicePaper() == 1) {
            continuityOnly = false;
            clearanceOnly = true;
            binding.pagerFirst.setVisibility(View.VISIBLE);
            binding.pagerSecond.setVisibility(View.GONE);
            clearanceDraftsFragment.setSearchKeyword(searchKeyword);
            clearanceHistoryFragment.setSearchKeyword(searchKeyword);
        } else {
            continuityOnly = false;
            clearanceOnly = false;
            binding.pagerFirst.setVisibility(View.VISIBLE);
            binding.pagerSecond.setVisibility(View.VISIBLE);
            continuityDraftsFragment.setSearchKeyword(searchKeyword);
            continuityHistoryFragment.setSearchKeyword(searchKeyword);
            clearanceDraftsFragment.setSearchKeyword(searchKeyword);
            clearanceHistoryFragment.setSearchKeyword(searchKeyword);
        }
    }

    /**
     * The list to reload is chosen from the radio and check-box state rather than from the pagers,
     * so selectPaperType or selectTab must set those first; each choice also logs a tracking event
     * naming that list.
     */
    public final void refreshCurrentFragment() {
        boolean isContinuity = binding.radioSecond.isChecked();
        boolean isDrafts = binding.checkFirst.isChecked();
        if (isDrafts) {
            if (isContinuity) {
                EventTracker.logEvent("StampContinueDrafts");
                if (continuityDraftsFragment != null) {
                    continuityDraftsFragment.refreshList();
                }
            } else {
                EventTracker.logEvent("StampClearanceDrafts");
                if (clearanceDraftsFragment != null) {
                    clearanceDraftsFragment.refreshList();
                }
            }
        } else {
            if (isContinuity) {
                EventTracker.logEvent("StampContinueHistory");
                if (continuityHistoryFragment != null) {
                    continuityHistoryFragment.refreshList();
                }
            } else {
                EventTracker.logEvent("StampClearanceHistory");
                if (clearanceHistoryFragment != null) {
                    clearanceHistoryFragment.refreshList();
                }
            }
        }
    }

    /**
     * The fragment fields are assigned here and used later without null checks. In each pager,
     * page 0 is the drafts list ("0") and page 1 the history list ("1"), matching the indices
     * selectTab uses. The adapter gets empty tab titles, and an offscreen limit of 2 keeps both
     * pages of each pager alive.
     */
    public final void setupPagers() {
        updateTypefaces();

        String[] titles = new String[]{"", ""};

        List<Fragment> clearanceFragments = new ArrayList<>();
        clearanceDraftsFragment = DraftListFragment.newInstance(
                PaperUtils.PaperType.CLEARANCE_PAPER.getCode(), "0");
        clearanceHistoryFragment = DraftListFragment.newInstance(
                PaperUtils.PaperType.CLEARANCE_PAPER.getCode(), "1");
        clearanceFragments.add(clearanceDraftsFragment);
        clearanceFragments.add(clearanceHistoryFragment);
        binding.pagerFirst.setOffscreenPageLimit(2);
        binding.pagerFirst.setAdapter(new FragmentPagerTabAdapter(
                getSupportFragmentManager(), clearanceFragments, titles));

        List<Fragment> continuityFragments = new ArrayList<>();
        continuityDraftsFragment = DraftListFragment.newInstance(
                PaperUtils.PaperType.CONTINUITY_PAPER.getCode(), "0");
        continuityHistoryFragment = DraftListFragment.newInstance(
                PaperUtils.PaperType.CONTINUITY_PAPER.getCode(), "1");
        continuityFragments.add(continuityDraftsFragment);
        continuityFragments.add(continuityHistoryFragment);
        binding.pagerSecond.setOffscreenPageLimit(2);
        binding.pagerSecond.setAdapter(new FragmentPagerTabAdapter(
                getSupportFragmentManager(), continuityFragments, titles));
    }

    /**
     * Typeface style 1 is bold and 0 is normal, so the checked paper-type radio is bold and the
     * other normal; this runs after every paper switch and on resume.
     */
    public final void updateTypefaces() {
        int second = binding.radioSecond.isChecked() ? 1 : 0;
        binding.radioSecond.setTypeface(Typeface.defaultFromStyle(second));
        binding.radioFirst.setTypeface(Typeface.defaultFromStyle(1 - second));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_first:
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                refreshCurrentFragment();
                return;
            case R.id.radio_second:
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                refreshCurrentFragment();
                return;
            case R.id.check_first:
                showDefaultTab();
                return;
            case R.id.check_second:
                selectTab("1");
                refreshCurrentFragment();
                return;
            // Clearing history stores an empty string, which loadSearchHistory reads back as an
            // empty list.
            case R.id.image_right_2:
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                MmkvStorage.getDefault().putString("SEARCH_DATA_STAMP", "");
                binding.subtitleText.setVisibility(View.GONE);
                binding.imageRight.setVisibility(View.GONE);
                return;
            case R.id.title_text_4:
                performSearch();
                return;
            // With an active keyword, the back control clears the search and refocuses the input;
            // with none, it closes the screen.
            case R.id.image_2:
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchKeyword = "";
                    binding.input.setText("");
                    setSearchFocus(true);
                } else {
                    finish();
                }
                return;
            default:
                return;
        }
    }

    public void showKeyboard() {
        if (binding != null) {
            binding.input.requestFocus();
            KeyBoardUtils.showSoftInput(binding.input);
        }
    }

    /**
     * Changing focus fires the input's focus listener, which shows or hides the keyboard and the
     * history panel.
     */
    public final void setSearchFocus(boolean focus) {
        if (focus) {
            binding.input.requestFocus();
        } else {
            binding.input.clearFocus();
        }
    }

    public void hideKeyboard() {
        if (binding != null) {
            KeyBoardUtils.hideSoftInput(binding.input);
        }
    }

    /**
     * Builds a StampFragment with an empty argument bundle; it does not create this activity.
     */
    public static StampFragment newInstance() {
        Bundle args = new Bundle();
        StampFragment fragment = new StampFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Typefaces are reapplied on resume to match the current radio state.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTypefaces();
    }

    /**
     * Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow the
     * insertions and removals that addSearchHistory makes.
     */
    public final void loadSearchHistory() {
        String raw = MmkvStorage.getDefault().getString("SEARCH_DATA_STAMP", "");
        if (TextUtils.isEmpty(raw)) {
            searchHistory = new ArrayList<>();
        } else {
            searchHistory = new ArrayList<>(Arrays.asList(raw.split(",")));
        }
    }

    /**
     * Tapping a saved keyword puts it in the input and runs the search, which also moves it to the
     * front of the history; entries are laid out in two columns.
     */
    public final void setupHistoryList() {
        loadSearchHistory();
        historyAdapter = new StringListAdapter(searchHistory);
        historyAdapter.setListener(item -> {
            binding.input.setText(item);
            performSearch();
        });
        binding.recyclerList.setAdapter(historyAdapter);
        binding.recyclerList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * A keyword already present is removed before it is inserted at the front, so repeating a
     * search moves it to the top instead of listing it twice. Beyond 10 entries the oldest are
     * cut: with 10 saved, an 11th new keyword leaves the newest 10. The adapter and the stored
     * comma-joined string are both updated from this same list.
     */
    public final void addSearchHistory(String keyword) {
        if (searchHistory.indexOf(keyword) >= 0) {
            searchHistory.remove(keyword);
        }
        searchHistory.add(0, keyword);

        if (searchHistory.size() > 10) {
            searchHistory = searchHistory.subList(0, 10);
        }

        historyAdapter.setItems(searchHistory);
        historyAdapter.notifyDataSetChanged();

        String join = TextUtils.join(",", searchHistory);
        MmkvStorage.getDefault().putString("SEARCH_DATA_STAMP", join);
    }
}
