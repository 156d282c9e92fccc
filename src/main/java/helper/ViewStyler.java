/*
 * Declares a chainable contract for configuring Android views and widgets: every method applies
 * one setting or action (visibility, size, padding, margin, text, images, drawables, focus,
 * scrolling, child views, RecyclerView and paging parts) and returns the type parameter T. Because
 * the return type is T, an implementer that returns itself lets many calls run in one expression.
 * The interface also extends TaskPoster with the same T, so its inherited members share that
 * return type. Only signatures appear here, so how a call treats a view that lacks the targeted
 * property is up to each implementing class.
 */
package helper;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.FloatRange;
import androidx.recyclerview.widget.RecyclerView;

import app.threading.TaskPoster;

import androidx.annotation.IdRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import dev.utils.app.SizeUtils;

/**
 * 万能链式调用View控制类 接口
 * <p>
 * Every method returns {@link T} so calls can be chained.
 */
public interface ViewStyler<T> extends TaskPoster<T> {
    /**
     * Takes one of View's visibility constants: View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    T setVisibility(int visibility);

    T clearAnimation();

    T setWidthHeight(int width, int height);

    T setId(int id);

    T setWidth(int width);

    /**
     * The boolean reset travels with the padding value. setPaddingTop, setPaddingRight,
     * setPaddingBottom, setPaddingAll and setMarginAll use the same pairing, so a change to its
     * meaning affects all of them.
     */
    T setPaddingLeft(int padding, boolean reset);

    T setMinSize(int minWidth, int minHeight);

    T setHeight(int height);

    T setRotation(float rotation);

    /**
     * The RecyclerView types in this and later signatures tie these calls to RecyclerView targets.
     */
    T addItemDecoration(RecyclerView.ItemDecoration decoration);

    T invalidate();

    T setMinWidth(int minWidth);

    T postInvalidate();

    T setMinHeight(int minHeight);

    T setPaddingTop(int padding, boolean reset);

    T setMaxWidth(int maxWidth);

    T setImageBitmap(Bitmap bitmap);

    T setPaddingRight(int padding, boolean reset);

    T setPadding(int left, int top, int right, int bottom);

    T setDrawableColorFilter(Drawable drawable, ColorFilter colorFilter);

    T setMaxHeight(int maxHeight);

    T setBackgroundTintMode(PorterDuff.Mode mode);

    T setMaxLines(int maxLines);

    T setCompoundDrawablePadding(@IdRes int padding);

    T setMinLines(int minLines);

    T setTag(Object tag);

    T setLayoutParams(ViewGroup.LayoutParams params);

    T setMaxEms(int maxEms);

    T setBackground(Drawable background);

    T setTextColors(ColorStateList colors);

    T setMinEms(int minEms);

    T setRotationX(float rotationX);

    T setEms(int ems);

    /**
     * The int-plus-float pair matches TextView.setTextSize(int unit, float size), where unit is a
     * TypedValue COMPLEX_UNIT constant such as COMPLEX_UNIT_SP.
     */
    T setTextSizeWithUnit(int unit, float size);

    T setMaxLength(int maxLength);

    T setGravity(int gravity);

    T setKeyListener(KeyListener keyListener);

    T requestFocus();

    T setImageDrawable(Drawable drawable);

    T setForeground(Drawable foreground);

    T setForegroundGravity(int gravity);

    T clearFocus();

    T setInputType(int inputType);

    T setCompoundDrawableLeft(Drawable left);

    T removeAllViews();

    T setImeOptions(int imeOptions);

    T setText(CharSequence text);

    T removeSelf();

    T bringToFront();

    T setCompoundDrawableTop(Drawable top);

    T setTypefaceAndBold(Typeface typeface, boolean bold);

    T setSelection(int index);

    T performClick();

    T setClickable(boolean clickable);

    T setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom);

    T setPaddingBottom(int padding, boolean reset);

    T setMaxSize(int maxWidth, int maxHeight);

    T setBackgroundColor(@ColorInt int color);

    T performLongClick();

    T setDrawableAndPadding(Drawable drawable, int padding);

    T setCompoundDrawableRight(Drawable right);

    T appendView(View child);

    T setTextAlignment(int textAlignment);

    /**
     * Like setBackgroundColor, this takes a packed ARGB value rather than a resource id.
     */
    T setTextColor(@ColorInt int color);

    T setHintTextColors(ColorStateList colors);

    T removeItemDecoration(RecyclerView.ItemDecoration decoration);

    /**
     * ImageView.ScaleType ties this and the other scale-type calls to ImageView targets.
     */
    T setScaleType(ImageView.ScaleType scaleType);

    T setLongClickable(boolean longClickable);

    T setImageTintMode(PorterDuff.Mode mode);

    T setRotationY(float rotationY);

    T setMinimumWidth(@IdRes int minWidth);

    T setTextDirection(int textDirection);

    T cancelLongPress();

    T setLayoutDirection(int layoutDirection);

    T scrollTo(int x, int y);

    T addOnScrollListener(RecyclerView.OnScrollListener listener);

    T setViewCallback(SizeUtils.a_2 callback);

    T setEllipsize(TextUtils.TruncateAt where);

    T setVisibilityIf(boolean condition, int visibility);

    T setFocusable(boolean focusable);

    T setTextAndSelection(CharSequence text, boolean select);

    T setFocusableInTouchMode(boolean focusableInTouchMode);

    T setBackgroundResource(@DrawableRes int resId);

    T setImageLevel(int level);

    T setHint(CharSequence hint);

    T setPaintFlags(int flags);

    T setPressed(boolean pressed);

    T setPaddingAll(int padding, boolean reset);

    T setAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha);

    T scrollBy(int x, int y);

    /**
     * The views are varargs, so callers may pass them one by one or as an array; a call with no
     * views passes an empty array.
     */
    T setViewsVisibility(int visibility, View... views);

    T setMarginAll(int margin, boolean reset);

    T setCompoundDrawableBottom(Drawable bottom);

    T setScaleTypeAndResource(ImageView.ScaleType scaleType, int resId);

    T setSelectionRangeAndFocus(int start, int end, boolean focus);

    T setVisible();

    T setAutoLinkMask(int mask);

    T smoothScrollTo(int x, int y);

    T addViewAtIndex(View child, int index);

    T setGone();

    T setLayoutManager(RecyclerView.LayoutManager layoutManager);

    /**
     * Takes a raw char array of characters.
     */
    T setAcceptedChars(char[] chars);

    T addView(View child, ViewGroup.LayoutParams params);

    T setScaleX(float scaleX);

    T setBackgroundTintList(ColorStateList tint);

    T setMargin(int left, int top, int right, int bottom);

    T setScaleY(float scaleY);

    /**
     * The position is an adapter position, a RecyclerView item index, not a pixel offset; the
     * boolean picks an animated or an immediate move.
     */
    T scrollToPosition(int position, boolean smooth);

    T setImageResource(@DrawableRes int resId);

    T addItemDecorationAt(RecyclerView.ItemDecoration decoration, int index);

    T setTranslationX(float translationX);

    T setMarqueeRepeatLimit(int limit);

    T setInvisible();

    T setUniformPadding(int padding);

    T toggleVisibility();

    T setLeftDrawable(Drawable left);

    T setAntiAlias();

    T setActivated(boolean activated);

    T setUniformMargin(int margin);

    T setPaddingStart(int start);

    T setTranslationY(float translationY);

    /**
     * The pair follows TextView.setLineSpacing(add, mult), where line height becomes height times
     * mult plus add; for a 20px line with mult 1.5 and add 4, that gives 34px.
     */
    T setLineSpacing(float add, float mult);

    T setTranslationZ(float translationZ);

    T setPaddingEnd(int end);

    T setMarginStart(int start);

    T insertText(CharSequence text, int index);

    T setHorizontallyScrolling(boolean whether);

    T setFocusableStates(boolean focusable, boolean focusableInTouchMode);

    T setMarginEnd(int end);

    T setPivotX(float pivotX);

    T moveSelectionToEnd();

    T setDrawableTintColor(Drawable drawable, @ColorInt int color);

    T setTypeface(Typeface typeface);

    /**
     * The pair follows ProgressBar.setProgress(int, boolean), where the flag asks for an animated
     * change to the new value.
     */
    T setProgress(int progress, boolean animate);

    T addViewAtIndexWithParams(View child, int index, ViewGroup.LayoutParams params);

    T setPivotY(float pivotY);

    T setTransformationMethod(TransformationMethod method);

    T setMinimumHeight(@IdRes int minHeight);

    T setScrollX(int x);

    T setElevation(float elevation);

    T moveSelectionToStart();

    T setTintedImageBitmap(Bitmap bitmap, int color);

    T setCursorVisible(boolean visible);

    T setScrollY(int y);

    T setAdapter(RecyclerView.Adapter<?> adapter);

    T setAllCaps(boolean allCaps);

    T setX(float x);

    T setOrientation(int orientation);

    T setDescendantFocusability(int focusability);

    T setHintTextColor(@ColorInt int color);

    T smoothScrollBy(int dx, int dy);

    T setTopDrawable(Drawable top);

    T setIncludeFontPadding(boolean includePad);

    T setOverScrollMode(int overScrollMode);

    T setRightDrawable(Drawable right);

    T setScrollBarStyle(int style);

    T appendText(CharSequence text, boolean select);

    T setSingleLine(boolean singleLine);

    T setSelectionRange(int start, int end);

    T setSelectionAndFocus(int index, boolean focus);

    T setImportantForAccessibility(int mode);

    T scrollToTop();

    T setUnderlineText(boolean underline);

    T setDrawingCacheQuality(int quality);

    T setBottomDrawable(Drawable bottom);

    T scrollToBottom();

    T setY(float y);

    T setImageMatrix(Matrix matrix);

    T setColorFilter(ColorFilter colorFilter);

    T addViewWithSize(View child, int width, int height);

    T setZ(float z);

    T setNextFocusDownId(int id);

    T setDividerPadding(@IdRes int padding);

    T setImageScaleType(ImageView.ScaleType scaleType);

    T setBackgroundBitmap(Bitmap bitmap);

    T setImageTintList(ColorStateList tint);

    T setTextResource(@DrawableRes int resId);

    T scrollToLeft();

    T scrollToRight();

    T setSymmetricPadding(int horizontal, int vertical);

    T setAnimation(Animation animation);

    T setStrikeThruText(boolean strikeThru);

    T clearText();

    T setNextFocusUpId(int id);

    T setTextSize(float size);

    T setNextFocusLeftId(int id);

    T setDividerDrawable(Drawable divider);

    T setTextScaleX(float size);

    T startAnimation(Animation animation);

    T setPaddingRelative(int start, int top, int end, int bottom);

    /**
     * TextView letter spacing is measured in ems, so 0.1 adds a tenth of the text size between
     * characters.
     */
    T setLetterSpacing(float letterSpacing);

    T setHintResource(@DrawableRes int resId);

    T requestLayout();

    T setTextCursorDrawable(Drawable drawable);

    T addTextChangedListener(TextWatcher watcher);

    /**
     * Takes markup as a plain String, not a CharSequence; appendHtmlText takes the same.
     */
    T setHtmlText(String html);

    T setNextFocusRightId(int id);

    T setAdjustViewBounds(boolean adjustViewBounds);

    T setBackgroundDrawable(Drawable background);

    T hideSoftInput();

    T setBold(boolean bold);

    T setEnabled(boolean enabled);

    T setLines(int lines);

    T setMarginBottom(int bottom);

    T setMarginLeft(int left);

    T setMarginRight(int right);

    T setMarginTop(int top);

    T setNestedScrollingEnabled(boolean enabled);

    T setSelected(boolean selected);

    T setLabelFor(int id);

    T setForegroundTintList(ColorStateList tint);

    T setOnTouchListener(View.OnTouchListener listener);

    T setOnLongClickListener(View.OnLongClickListener listener);

    T removeViews(View... views);

    T setTypefaceStyle(Typeface typeface, int style);

    T appendHtmlText(String html);

    T setClipChildren(boolean clipChildren);

    T removeOnScrollListener(RecyclerView.OnScrollListener listener);

    T setHighlightColor(@ColorInt int color);

    T setForegroundTintMode(PorterDuff.Mode mode);

    /**
     * The pair follows View.setLayerType(int, Paint), where layerType is LAYER_TYPE_NONE,
     * LAYER_TYPE_SOFTWARE or LAYER_TYPE_HARDWARE and the Paint may be null.
     */
    T setLayerType(int layerType, Paint paint);

    T setClipToPadding(boolean clipToPadding);

    T setLineHeight(int lineHeight);

    T removeTextChangedListener(TextWatcher watcher);

    T setOnScrollListener(RecyclerView.OnScrollListener listener);

    T showSoftInput();

    T setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom);

    /**
     * The index comes before the varargs views, since a varargs parameter must come last in Java.
     */
    T addViewsAt(int index, View... views);

    T setSymmetricMargin(int horizontal, int vertical);

    T setOnClickListener(View.OnClickListener listener);

    T insertTextAndSelection(CharSequence text, int index, boolean select);

    T setSoundEffectsEnabled(boolean enabled);

    T setViewsVisible(boolean visible, View... views);

    T setTextIsSelectable(boolean selectable);

    T setMaxLengthAndSelection(int maxLength, boolean select);

    T setForegroundResource(@DrawableRes int resId);

    /**
     * The item is a page index, and the boolean selects a smooth scroll or a jump.
     */
    T setCurrentItem(int item, boolean smooth);

    T forceLayout();

    T setScrollBarSize(@IdRes int size);

    T setShowDividers(int showDividers);

    T setHyphenationFrequency(int frequency);

    T setSystemUiVisibility(int visibility);

    T setTextAndHintColor(int textColor, int hintColor);

    T setImageResourceWithTint(@DrawableRes int resId, int color);

    T clearColorFilter();

    T setBackgroundResourceWithTint(@DrawableRes int resId, int color);
}
