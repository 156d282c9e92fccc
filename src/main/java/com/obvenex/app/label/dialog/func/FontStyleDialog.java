/*
 * Edits a FontBean in place from three sliders (word spacing, text size, row spacing) and a set of
 * icon buttons (vertical or horizontal layout, bold, italic, underline, strike, size step and
 * three alignments), and mirrors its state back into the icons. initData reads the bean from the
 * "fontBean" argument and hands it to setFont, which applies any pending size and then sets up the
 * sliders and icons. Each slider maps its progress to a value by a fixed offset and writes that
 * value into the bean. Button changes reach the listener through onFontChange, and slider drags
 * through onFontSeekChange.
 */
package com.obvenex.app.label.dialog.func;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import app.binding3.SeekSettingsBinding;
import utils.ClickUtils;

import com.obvenex.core.base.BaseFragment;
import com.obvenex.sticker.bean.FontBean;

import callback.FontChangeListener;
import com.obvenex.app.R;

public class FontStyleDialog extends BaseFragment implements View.OnClickListener {

    /**
     * Shared bean that every control writes into. It is null until setFont runs. The click and
     * slider handlers skip null, but the init and refresh methods read it without a check.
     */
    public FontBean font;
    public FontChangeListener listener;
    public SeekSettingsBinding binding;

    public static FontStyleDialog newInstance(FontBean font) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("fontBean", font);
        FontStyleDialog dialog = new FontStyleDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Text size runs from 10 to 120, and slider progress is the size minus 10. The two offsets let
     * signed spacing values sit on a progress scale that starts at 0.
     */
    public final int minTextSize = 10, maxTextSize = 120, wordSpaceOffset = 10,
            rowSpaceOffset = 5, maxRowSpace = 55;
    /**
     * Becomes true only in setTextSizeProgress, so that a later initTextSizeSeekBar keeps that
     * slider position instead of resetting it from the bean.
     */
    public boolean textSizeSet = false;
    /**
     * A value of 0 means no size is waiting, so a requested size of 0 cannot be held here.
     */
    public int pendingTextSize = 0;

    /**
     * All three sliders share this flag, which is true only between the start and the end of a
     * touch. It lets onProgressChanged tell a user drag from a setProgress call made in code.
     */
    public boolean seekTracking = false;

    @Override
    public View getContentView() {
        binding = SeekSettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }




    @Override
    public void initListener() {
        ClickUtils.setOnClickListeners(this, binding.imageEleven, binding.imageTwo);
        // The size plus and minus buttons use the repeat-click registration, while every other
        // button uses the plain one.
        ClickUtils.setOnRepeatClickListeners(this, binding.imageFour, binding.imageFive);
        ClickUtils.setOnClickListeners(this, binding.imageOne, binding.imageThree, binding.imageSix, binding.imageTen);
        ClickUtils.setOnClickListeners(this, binding.imageEight, binding.imageSeven, binding.imageNine);

        binding.seekTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is mapped back to a size, so progress 0 gives 10 and progress 110 gives
                // 120. The minus icon goes off at 10 and the plus icon goes off at 120.
                int currentSize = minTextSize + i;
                binding.imageFive.setImageResource(
                        currentSize <= minTextSize ? R.mipmap.ic_size_minus_off : R.mipmap.ic_size_minus_on
                );
                binding.imageFour.setImageResource(
                        currentSize >= maxTextSize ? R.mipmap.ic_size_plus_off : R.mipmap.ic_size_plus_on
                );
                // The bean is updated on every progress change, including the ones made by
                // setProgress from the size buttons or from setTextSize2.
                if (font != null) {
                    font.setTextSize(currentSize);
                }
                // Only a live drag sends the intermediate seek change. Changes made in code are
                // reported by their callers, if at all.
                if (seekTracking) {
                    notifyFontSeekChanged(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTracking = false;
                // When the finger lifts, one more seek change is sent with isTouchEnd true.
                notifyFontSeekChanged(true);
            }
        });

        binding.seekOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Word spacing is progress minus 10, so progress 15 gives 5 and progress 0 gives
                // -10.
                int i2 = i - wordSpaceOffset;
                if (font != null) font.setWordSpace(i2);
                // This rewrites both spacing sliders from the bean, which also puts the row slider
                // back in step with the row spacing.
                syncSpaceProgress();
                if (seekTracking) {
                    notifyFontSeekChanged(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTracking = false;
                notifyFontSeekChanged(true);
            }
        });

        binding.seekThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Row spacing is progress minus 5, so progress 0 gives -5 and progress 55 gives
                // 50.
                int i2 = i - rowSpaceOffset;
                if (font != null) font.setRowSpace(i2);
                syncSpaceProgress();
                if (seekTracking) {
                    notifyFontSeekChanged(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTracking = false;
                notifyFontSeekChanged(true);
            }
        });


    }

    /**
     * The bean must be non-null when this runs. Word spacing progress spans 0 to 20, and row
     * spacing progress spans 0 to 55.
     */
    public final void initSpaceSeekBars() {
        binding.seekOne.setMix(-wordSpaceOffset);
        binding.seekOne.setMax(wordSpaceOffset * 2);

        binding.seekThree.setMix(-rowSpaceOffset);
        binding.seekThree.setMax(maxRowSpace);

        // The spacing is cast to int, so any fraction is dropped before the offset is added.
        binding.seekOne.setProgress((int) (font.getWordSpace() + wordSpaceOffset));
        binding.seekThree.setProgress((int) (font.getRowSpace() + rowSpaceOffset));
    }

    public final void initTextSizeSeekBar() {
        binding.seekTwo.setMix(10);
        binding.seekTwo.setMax(110); // progress 0..110 covers text sizes 10..120

        // Progress already set through setTextSizeProgress() is kept.
        if (!textSizeSet) {
            // For example, a bean size of 24 puts the slider at progress 14. This setProgress also
            // fires onProgressChanged, which writes the same size back into the bean.
            binding.seekTwo.setProgress(font.getTextSize() - 10);
        }

        // Both icons are chosen from the bean's size rather than from the slider. The two can
        // differ when setTextSizeProgress has already moved the slider.
        binding.imageFive.setImageResource(font.getTextSize() <= 10 ? R.mipmap.ic_size_minus_off : R.mipmap.ic_size_minus_on);
        binding.imageFour.setImageResource(font.getTextSize() >= 120 ? R.mipmap.ic_size_plus_off : R.mipmap.ic_size_plus_on);
    }

    public final void notifyFontChanged() {
        if (listener != null) {
            listener.onFontChange(font);
        }
    }

    /**
     * The flag is false for each step during a drag and true once the touch ends.
     */
    public final void notifyFontSeekChanged(boolean isTouchEnd) {
        if (listener != null) {
            listener.onFontSeekChange(font, isTouchEnd);
        }
    }

    /**
     * A size queued by setTextSize2 is written into the bean before the sliders are built, so the
     * text size slider starts at that size. A null bean is stored but leaves the UI untouched.
     */
    public void setFont(FontBean font) {
        this.font = font;
        if (font != null) {
            if (pendingTextSize != 0) {
                font.setTextSize(pendingTextSize);
            }
            initTextSizeSeekBar(); // 再初始化UI
            initSpaceSeekBars();
            refreshAll();
        }
    }

    /**
     * Moves the text size slider to the given size; initTextSizeSeekBar() no longer resets it afterwards.
     */
    public void setTextSizeProgress(int progress) {
        // The binding must already exist. If a bean is set, the resulting onProgressChanged also
        // writes this size into it.
        textSizeSet = true;
        binding.seekTwo.setProgress(progress - minTextSize);
    }

    /**
     * With both the bean and the binding ready, the size is applied at once: a size of 30 moves
     * the slider to progress 20. Otherwise the size is queued for setFont.
     */
    public void setTextSize2(int size) {
        if (font != null && binding != null) {
            font.setTextSize(size);
            binding.seekTwo.setProgress(font.getTextSize() - minTextSize);
        } else {
            // font not ready yet, applied in setFont()
            pendingTextSize = size;
        }
    }

    public void setListener(FontChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Alignment codes are 0 for left, 1 for center and 2 for right. Exactly one of the three icons
     * is lit for codes 0 to 2.
     */
    public final void refreshAlignIcons() {
        binding.imageEight.setImageResource(
                font.getTextAlignType() == 1
                        ? R.mipmap.ic_text_align_center_on
                        : R.mipmap.ic_text_align_center_off
        );

        binding.imageSeven.setImageResource(
                font.getTextAlignType() == 0
                        ? R.mipmap.ic_text_align_left_on
                        : R.mipmap.ic_text_align_left_off
        );

        binding.imageNine.setImageResource(
                font.getTextAlignType() == 2
                        ? R.mipmap.ic_text_align_right_on
                        : R.mipmap.ic_text_align_right_off
        );

    }

    public final void refreshStyleIcons() {
        binding.imageOne.setImageResource(font.isBold() ? R.mipmap.ic_text_bold_on : R.mipmap.ic_text_bold_off);
        binding.imageThree.setImageResource(font.isItalic() ? R.mipmap.ic_text_italic_on : R.mipmap.ic_text_italic_off);
        binding.imageTen.setImageResource(font.isUnderline() ? R.mipmap.ic_text_underline_on : R.mipmap.ic_text_underline_off);
        binding.imageSix.setImageResource(font.isStrike() ? R.mipmap.ic_text_strike_on : R.mipmap.ic_text_strike_off);
    }

    /**
     * The text size slider and its icons are not refreshed here; initTextSizeSeekBar handles them.
     */
    public final void refreshAll() {
        refreshVerticalIcons();
        syncSpaceProgress();
        refreshStyleIcons();
        refreshAlignIcons();
    }


    public final void refreshVerticalIcons() {
        binding.imageEleven.setImageResource(
                font.isVertical() ? R.mipmap.ic_text_vertical_on : R.mipmap.ic_text_vertical_off);
        binding.imageTwo.setImageResource(
                !font.isVertical() ? R.mipmap.ic_text_horizontal_on : R.mipmap.ic_text_horizontal_off);
    }

    /**
     * This inverts the spacing mapping, so a word spacing of -3 becomes progress 7 and a row
     * spacing of 0 becomes progress 5.
     */
    public final void syncSpaceProgress() {
        int wordProgress = (int) font.getWordSpace() + wordSpaceOffset;
        binding.seekOne.setProgress(wordProgress);
        int rowProgress = (int) font.getRowSpace() + rowSpaceOffset;
        binding.seekThree.setProgress(rowProgress);
    }

    @Override
    public void onClick(View view) {
        // Every button acts on the bean, so clicks do nothing until a bean is set.
        if (font == null) return;
        switch (view.getId()) {
            case R.id.font_horizontal: // 水平排列
                // The bean, the icons and the listener are touched only when the layout actually
                // changes, so clicking the active choice again sends no update.
                if (font.isVertical()) {
                    font.setVertical(false);
                    refreshVerticalIcons();
                    notifyFontChanged();
                }
                break;
            case R.id.font_vertical: // 垂直排列
                if (!font.isVertical()) {
                    font.setVertical(true);
                    refreshVerticalIcons();
                    notifyFontChanged();
                }
                break;
            case R.id.font_bold: // 加粗
                // Bold, italic, underline and strike each toggle their flag and redraw only their
                // own icon.
                font.changeBold();
                binding.imageOne.setImageResource(
                        font.isBold() ? R.mipmap.ic_text_bold_on : R.mipmap.ic_text_bold_off);
                notifyFontChanged();
                break;
            case R.id.font_italic: // 倾斜
                font.changeItalic();
                binding.imageThree.setImageResource(
                        font.isItalic() ? R.mipmap.ic_text_italic_on : R.mipmap.ic_text_italic_off);
                notifyFontChanged();
                break;
            case R.id.font_underline: // 下划线
                font.changeUnderline();
                binding.imageTen.setImageResource(
                        font.isUnderline() ? R.mipmap.ic_text_underline_on : R.mipmap.ic_text_underline_off);
                notifyFontChanged();
                break;
            case R.id.font_strike: // 删除线
                font.changeStrike();
                binding.imageSix.setImageResource(
                        font.isStrike() ? R.mipmap.ic_text_strike_on : R.mipmap.ic_text_strike_off);
                notifyFontChanged();
                break;
            case R.id.font_size_plus: // 增大字号
                // Moving the slider by one triggers onProgressChanged, which updates the bean's
                // size and the icons. Because seekTracking is false here, no seek change is sent,
                // and the change is reported through onFontChange instead.
                binding.seekTwo.setProgress(binding.seekTwo.getProgress() + 1);
                notifyFontChanged();
                break;
            case R.id.font_size_minus: // 减小字号
                binding.seekTwo.setProgress(binding.seekTwo.getProgress() - 1);
                notifyFontChanged();
                break;
            case R.id.font_align_center:
                font.setTextAlignType(1);
                binding.imageEight.setImageResource(
                        font.getTextAlignType() == 1 ? R.mipmap.ic_text_align_center_on : R.mipmap.ic_text_align_center_off);

                // Redraws all three alignment icons so that the previously active one is switched
                // off.
                refreshAlignIcons();
                notifyFontChanged();
                break;
            case R.id.font_align_left:
                font.setTextAlignType(0);
                binding.imageSeven.setImageResource(
                        font.getTextAlignType() == 0 ? R.mipmap.ic_text_align_left_on : R.mipmap.ic_text_align_left_off);

                refreshAlignIcons();
                notifyFontChanged();

                break;
            case R.id.font_align_right:
                font.setTextAlignType(2);
                binding.imageNine.setImageResource(
                        font.getTextAlignType() == 2 ? R.mipmap.ic_text_align_right_on : R.mipmap.ic_text_align_right_off);

                refreshAlignIcons();
                notifyFontChanged();
                break;
        }
    }

    @Override
    public void initData() {
        // The bean comes from the argument set by newInstance. Anything beyond storing it happens
        // in setFont, and only when it is non-null.
        this.font = getArguments().getParcelable("fontBean");
        setFont(this.font);
    }
}
