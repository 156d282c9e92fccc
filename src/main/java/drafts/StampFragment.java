/*
 * Hosts two two-page ViewPagers of draft lists, one per paper type, and decides which pager and
 * which page the user sees. refreshPaperVisibility reads the current printer's paper setting to
 * show one pager or both with a radio toggle. It also resets the auto-selection state and
 * refreshes all four lists. Each list then reports its item count through recordPageCount, and
 * once the needed counts are in, the first non-empty list is opened. The radio buttons drive
 * selectPaperType and the check buttons drive selectPageIndex, while the pagers' page listeners
 * keep both pagers and the check buttons on the same index.
 */
package drafts;

import tracking.EventTracker;

import app.binding3.FragmentStampBinding;

import app.util.StringUtils;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import router.Router;

import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.base.FragmentPagerTabAdapter;
import com.obvenex.paper.utils.PaperUtils;

import app.printer.PrinterUtils;

import app.ui.ViewClicks;

import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import com.obvenex.app.R;

public class StampFragment extends BaseFragment implements View.OnClickListener {

    FragmentStampBinding binding;
    /**
     * Mirrors the manage state of the list on screen; setEditing and every toggleManageMode result
     * overwrite it, and a page change while it is true toggles a list on the new page and keeps
     * what that returns.
     */
    boolean editMode = false;

    private DraftListFragment clearanceHistoryFragment;
    private DraftListFragment clearanceDraftsFragment;
    private DraftListFragment continueHistoryFragment;
    private DraftListFragment continueDraftsFragment;

    /**
     * Set from the device paper setting: one of them true means only that paper type is available,
     * both false means both pagers are shown with the radio toggle.
     */
    private boolean clearancePaper;
    private boolean continuityPaper;

    /**
     * Set once the automatic page choice has run, so later count reports in the same round do not
     * move the user; refreshPaperVisibility clears it to start a new round.
     */
    private boolean pending = false;
    /**
     * Slot layout shared by received and counts: 0 is clearance page "0", 1 the other clearance
     * page, 2 continuity page "0", 3 the other continuity page.
     */
    private boolean[] received = new boolean[]{false, false, false, false};
    private int[] counts = new int[]{0, 0, 0, 0};

    /**
     * Expects initData to have created the four list fragments, since it refreshes all of them;
     * clearing pending, received and counts first lets recordPageCount make its choice again for
     * this round.
     */
    private void refreshPaperVisibility() {
        pending = false;
        received = new boolean[]{false, false, false, false};
        counts = new int[]{0, 0, 0, 0};
        // 2: continuity paper only, 1: clearance paper only, otherwise both
        if (PrinterUtils.getCurrentDevice().getDevicePaper() == 2) {
            continuityPaper = true;
            clearancePaper = false;
            binding.pagerOne.setVisibility(View.GONE);
            binding.pagerTwo.setVisibility(View.VISIBLE);
            binding.radioGroup.setVisibility(View.GONE);
        } else if (PrinterUtils.getCurrentDevice().getDevicePaper() == 1) {
            continuityPaper = false;
            clearancePaper = true;
            binding.pagerOne.setVisibility(View.VISIBLE);
            binding.pagerTwo.setVisibility(View.GONE);
            binding.radioGroup.setVisibility(View.GONE);
        } else {
            continuityPaper = false;
            clearancePaper = false;
            // Both pagers are made visible here; narrowing to one is left to selectPaperType once
            // recordPageCount has all four counts.
            binding.pagerOne.setVisibility(View.VISIBLE);
            binding.pagerTwo.setVisibility(View.VISIBLE);
            binding.radioGroup.setVisibility(View.VISIBLE);
        }
        continueDraftsFragment.refreshList();
        continueHistoryFragment.refreshList();
        clearanceDraftsFragment.refreshList();
        clearanceHistoryFragment.refreshList();
    }

    /**
     * Any paper code other than clearance counts as continuity, and any page code other than "0"
     * as the second page; a repeated report for the same list just overwrites its slot.
     */
    public void recordPageCount(String paperType, String viewPage, int count) {
        if (TextUtils.equals(paperType, PaperUtils.PaperType.CLEARANCE_PAPER.getCode())) {
            if (TextUtils.equals(viewPage, "0")) {
                received[0] = true;
                counts[0] = count;
            } else {
                received[1] = true;
                counts[1] = count;
            }
        } else {
            if (TextUtils.equals(viewPage, "0")) {
                received[2] = true;
                counts[2] = count;
            } else {
                received[3] = true;
                counts[3] = count;
            }
        }
        // Once every visible list has reported, open the first one that has items
        if (!clearancePaper && !continuityPaper && !pending && received[0] && received[1] && received[2] && received[3]) {
            pending = true;
            if (counts[0] > 0) {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                selectPageIndex("0");
            } else if (counts[1] > 0) {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                selectPageIndex("1");
            } else if (counts[2] > 0) {
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                selectPageIndex("0");
            } else if (counts[3] > 0) {
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                selectPageIndex("1");
            } else {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                selectPageIndex("0");
            }
            return;
        }
        // Clearance-only devices wait just for slots 0 and 1; continuity reports still fill slots
        // 2 and 3 but play no part here.
        if (clearancePaper && !continuityPaper && !pending && received[0] && received[1]) {
            pending = true;
            if (counts[0] > 0) {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                selectPageIndex("0");
            } else if (counts[1] > 0) {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                selectPageIndex("1");
            } else {
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                selectPageIndex("0");
            }
            return;
        }
        // Continuity-only devices wait for slots 2 and 3 and never switch to the clearance pager.
        if (!clearancePaper && continuityPaper && !pending && received[2] && received[3]) {
            pending = true;
            if (counts[2] > 0) {
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                selectPageIndex("0");
            } else if (counts[3] > 0) {
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                selectPageIndex("1");
            } else {
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                selectPageIndex("0");
            }
        }
    }

    /**
     * Re-applies the radio font weights, then starts a new visibility and auto-selection round.
     */
    public void refreshAll() {
        updateTypefaces();
        refreshPaperVisibility();
    }

    public static StampFragment newInstance() {
        Bundle args = new Bundle();
        StampFragment fragment = new StampFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any code other than the continuity code selects clearance. Switching paper type takes every
     * list out of manage mode and clears editMode, so manage state never carries across paper
     * types; typefaces are updated last because they read the radio state just set.
     */
    private void selectPaperType(String paperType) {
        if (StringUtils.isEqual(paperType, PaperUtils.PaperType.CONTINUITY_PAPER.getCode())) {
            binding.radioTwo.setChecked(true);
            binding.radioOne.setChecked(false);
            binding.pagerOne.setVisibility(View.GONE);
            binding.pagerTwo.setVisibility(View.VISIBLE);
        } else {
            binding.radioTwo.setChecked(false);
            binding.radioOne.setChecked(true);
            binding.pagerOne.setVisibility(View.VISIBLE);
            binding.pagerTwo.setVisibility(View.GONE);
        }
        continueDraftsFragment.setManageMode(false);
        continueHistoryFragment.setManageMode(false);
        clearanceDraftsFragment.setManageMode(false);
        clearanceHistoryFragment.setManageMode(false);
        setEditing(false);
        updateTypefaces();
    }

    /**
     * Moves both pagers to the same index so the hidden pager is already on the right page when
     * the paper type changes; any code other than "0" means index 1, and setCurrentItem may fire
     * the page listeners set up in initListener.
     */
    private void selectPageIndex(String page) {
        if (StringUtils.isEqual(page, "0")) {
            binding.checkOne.setChecked(true);
            binding.checkTwo.setChecked(false);
            binding.pagerOne.setCurrentItem(0);
            binding.pagerTwo.setCurrentItem(0);
        } else {
            binding.checkOne.setChecked(false);
            binding.checkTwo.setChecked(true);
            binding.pagerOne.setCurrentItem(1);
            binding.pagerTwo.setCurrentItem(1);
        }
    }

    /**
     * Bolds whichever radio is checked, judged from radioTwo alone, so clearance is bold whenever
     * radioTwo is unchecked.
     */
    private void updateTypefaces() {
        boolean isContinuity = binding.radioTwo.isChecked();
        binding.radioTwo.setTypeface(Typeface.defaultFromStyle(isContinuity ? Typeface.BOLD : Typeface.NORMAL));
        binding.radioOne.setTypeface(Typeface.defaultFromStyle(isContinuity ? Typeface.NORMAL : Typeface.BOLD));
    }

    @Override
    public View getContentView() {
        // Every other method uses binding, so none of them may run before this assigns it.
        binding = FragmentStampBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // Both helpers get this fragment as the listener, so clicks on these views end in onClick.
        ViewClicks.throttleClicksDefault(this, binding.imageOne, binding.imageTwo);
        ViewClicks.setClickListeners(this, binding.radioTwo, binding.radioOne, binding.checkOne, binding.checkTwo);
        binding.pagerOne.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.checkOne.setChecked(position == 0);
                binding.checkTwo.setChecked(position != 0);
                if (position == 0) {
                    if (editMode) {
                        editMode = clearanceHistoryFragment.toggleManageMode();
                    }
                } else {
                    if (editMode) {
                        editMode = clearanceDraftsFragment.toggleManageMode();
                    }
                }
                setEditing(editMode);
                // Setting the other pager to the same position keeps the two in step; its own
                // listener mirrors back, which settles once both show that position.
                binding.pagerTwo.setCurrentItem(position);
            }
        });

        binding.pagerTwo.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.checkOne.setChecked(position == 0);
                binding.checkTwo.setChecked(position != 0);
                if (position == 0) {
                    if (editMode) {
                        editMode = continueHistoryFragment.toggleManageMode();
                    }
                } else {
                    if (editMode) {
                        editMode = continueDraftsFragment.toggleManageMode();
                    }
                }
                setEditing(editMode);
                binding.pagerOne.setCurrentItem(position);
            }
        });
    }

    @Override
    public void initData() {
        updateTypefaces();

        // One empty title per page for each pager's tab adapter.
        final String[] title = new String[]{"", ""};

        List<Fragment> pagerOne = new ArrayList<>();
        // Index 0 of each pager holds the list created with page code "0" and index 1 the one with
        // "1", matching the indexes selectPageIndex uses.
        clearanceDraftsFragment = DraftListFragment.newInstance(PaperUtils.PaperType.CLEARANCE_PAPER.getCode(), "0");
        clearanceHistoryFragment = DraftListFragment.newInstance(PaperUtils.PaperType.CLEARANCE_PAPER.getCode(), "1");
        pagerOne.add(clearanceDraftsFragment);
        pagerOne.add(clearanceHistoryFragment);
        // A limit of 2 covers both pages, so neither list fragment is destroyed when the user
        // switches pages.
        binding.pagerOne.setOffscreenPageLimit(2);
        binding.pagerOne.setAdapter(new FragmentPagerTabAdapter(getChildFragmentManager(), pagerOne, title));

        List<Fragment> pagerTwo = new ArrayList<>();
        continueDraftsFragment = DraftListFragment.newInstance(PaperUtils.PaperType.CONTINUITY_PAPER.getCode(), "0");
        continueHistoryFragment = DraftListFragment.newInstance(PaperUtils.PaperType.CONTINUITY_PAPER.getCode(), "1");
        pagerTwo.add(continueDraftsFragment);
        pagerTwo.add(continueHistoryFragment);
        binding.pagerTwo.setOffscreenPageLimit(2);
        binding.pagerTwo.setAdapter(new FragmentPagerTabAdapter(getChildFragmentManager(), pagerTwo, title));

        // Runs only after all four lists exist, since it refreshes each of them.
        refreshPaperVisibility();
        // Applies the current editMode to the manage icon.
        setEditing(editMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the list matching the checked radio and check buttons each time the
        // fragment resumes.
        syncFragmentVisibility();
    }

    /**
     * editing must not be null, since it is unboxed. Entering edit mode logs one of four events
     * chosen from the checked radio and check buttons; leaving it logs nothing. imageOne switches
     * between the done and manage images either way.
     */
    public void setEditing(Boolean editing) {
        editMode = editing;
        if (editing) {
            boolean isContinuity = binding.radioTwo.isChecked();
            if (binding.checkOne.isChecked()) {
                if (isContinuity) {
                    EventTracker.logEvent("StampContinueDraftsEdit");
                } else {
                    EventTracker.logEvent("StampClearanceDraftsEdit");
                }
            } else {
                if (isContinuity) {
                    EventTracker.logEvent("StampContinueHistoryEdit");
                } else {
                    EventTracker.logEvent("StampClearanceHistoryEdit");
                }
            }
            binding.imageOne.setImageResource(R.mipmap.ic_edit_done);
        } else {
            binding.imageOne.setImageResource(R.mipmap.ic_manage);
        }
    }

    /**
     * Logs a view event and refreshes only the list on screen; each list is checked for null, so
     * before initData this only logs.
     */
    private void showSelectedFragment() {
        boolean isContinuity = binding.radioTwo.isChecked();
        if (binding.checkOne.isChecked()) {
            if (isContinuity) {
                EventTracker.logEvent("StampContinueDrafts");
                if (continueDraftsFragment != null) {
                    continueDraftsFragment.refreshList();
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
                if (continueHistoryFragment != null) {
                    continueHistoryFragment.refreshList();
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
     * Goes to page "0" of the current paper type and refreshes that list.
     */
    public void resetSelection() {
        selectPageIndex("0");
        showSelectedFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stamp_search:
                Router.build("/app/stamp_search").navigation();
                break;
            case R.id.stamp_manage:
                // An exception from toggleManageMode skips setEditing, so editMode and the icon
                // keep their previous state; the exception is only printed.
                try {
                    if (binding.radioOne.isChecked()) {
                        if (binding.checkOne.isChecked()) {
                            if (clearanceDraftsFragment != null) {
                                editMode = clearanceDraftsFragment.toggleManageMode();
                            }
                        } else {
                            if (clearanceHistoryFragment != null) {
                                editMode = clearanceHistoryFragment.toggleManageMode();
                            }
                        }
                    } else {
                        if (binding.checkOne.isChecked()) {
                            if (continueDraftsFragment != null) {
                                editMode = continueDraftsFragment.toggleManageMode();
                            }
                        } else {
                            if (continueHistoryFragment != null) {
                                editMode = continueHistoryFragment.toggleManageMode();
                            }
                        }
                    }
                    setEditing(editMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.check_first:
                resetSelection();
                break;
            case R.id.radio_first:
                // Radio clicks leave manage mode through selectPaperType before refreshing the
                // list now shown.
                selectPaperType(PaperUtils.PaperType.CLEARANCE_PAPER.getCode());
                showSelectedFragment();
                break;
            case R.id.radio_second:
                selectPaperType(PaperUtils.PaperType.CONTINUITY_PAPER.getCode());
                showSelectedFragment();
                break;
            case R.id.check_second:
                selectPageIndex("1");
                showSelectedFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Same four-way choice as showSelectedFragment but with no logging or null checks, so the
     * lists must already exist.
     */
    public final void syncFragmentVisibility() {
        if (binding.radioOne.isChecked()) {
            if (binding.checkOne.isChecked()) {
               clearanceDraftsFragment.refreshList();
            } else {
                clearanceHistoryFragment.refreshList();
            }
        } else {
            if (binding.checkOne.isChecked()) {
                continueDraftsFragment.refreshList();
            } else {
                continueHistoryFragment.refreshList();
            }
        }
    }
}
