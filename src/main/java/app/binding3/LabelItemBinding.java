/*
 * Binds the views of one inflated layout to typed, final fields, so callers can reach each view
 * without doing their own id lookups. A caller either inflates the layout through inflate, which
 * hands the new tree to bind, or passes an existing tree straight to bind. bind looks up a fixed
 * list of ids in a set order and stops at the first id not found under the root, throwing an
 * exception that names that id. The constructor runs only when every lookup succeeds, and the
 * fields are never reassigned after it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvenex.app.R;
import com.obvenex.app.main.widget.seek.DensitySeekBar;
import com.obvenex.core.view.PressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per looked-up view plus the root. An instance exists only after bind has
 * found every required view, so no field is ever null. The instance keeps no other state and does
 * not observe later changes to the view tree.
 */
public final class LabelItemBinding implements ViewBinding {
  /**
   * Outermost view of the inflated tree, which getRoot returns. bind fills it by casting the view
   * it was given, so that view must be a FrameLayout.
   */
  @androidx.annotation.NonNull
  public final FrameLayout rootFrame;

  @androidx.annotation.NonNull
  public final CheckBox checkBox;

  @androidx.annotation.NonNull
  public final EditText editText;

  @androidx.annotation.NonNull
  public final ImageView imageTop;

  @androidx.annotation.NonNull
  public final ImageView imageBottom;

  @androidx.annotation.NonNull
  public final ImageView imageStart;

  @androidx.annotation.NonNull
  public final ImageView imageEnd;

  @androidx.annotation.NonNull
  public final ImageView imageDelete;

  @androidx.annotation.NonNull
  public final ImageView imageEdit;

  @androidx.annotation.NonNull
  public final ImageView imageCopy;

  @androidx.annotation.NonNull
  public final ImageView imageRotate;

  @androidx.annotation.NonNull
  public final ImageView imageAlign;

  @androidx.annotation.NonNull
  public final ImageView imageZoomIn;

  @androidx.annotation.NonNull
  public final ImageView imageZoomOut;

  @androidx.annotation.NonNull
  public final ImageView imageLock;

  @androidx.annotation.NonNull
  public final FrameLayout frameContent;

  @androidx.annotation.NonNull
  public final ConstraintLayout constraintPanel;

  @androidx.annotation.NonNull
  public final LinearLayout linearTools;

  @androidx.annotation.NonNull
  public final RelativeLayout relativeCanvas;

  @androidx.annotation.NonNull
  public final LinearLayout linearSide;

  @androidx.annotation.NonNull
  public final ConstraintLayout constraintBottom;

  @androidx.annotation.NonNull
  public final ConstraintLayout constraintTop;

  @androidx.annotation.NonNull
  public final LinearLayout linearRow;

  @androidx.annotation.NonNull
  public final LinearLayout linearColumn;

  @androidx.annotation.NonNull
  public final LinearLayout linearGroup;

  @androidx.annotation.NonNull
  public final FrameLayout frameOverlay;

  @androidx.annotation.NonNull
  public final LinearLayout linearPreview;

  @androidx.annotation.NonNull
  public final FrameLayout frameSheet;

  @androidx.annotation.NonNull
  public final LinearLayout linearFooter;

  @androidx.annotation.NonNull
  public final LinearLayout linearHeader;

  @androidx.annotation.NonNull
  public final LinearLayout linearMenu;

  @androidx.annotation.NonNull
  public final RelativeLayout relativeBar;

  @androidx.annotation.NonNull
  public final LinearLayout linearPalette;

  @androidx.annotation.NonNull
  public final FrameLayout frameStatus;

  /**
   * Unlike the fields above it, bind does not fill this by an id lookup. It receives the root view
   * cast to FrameLayout, so it and rootFrame refer to the same object.
   */
  @androidx.annotation.NonNull
  public final FrameLayout frameRuler;

  @androidx.annotation.NonNull
  public final LinearLayout linearSpacing;

  /**
   * Filled from the density_seek_bar id. The lookup is typed, so the view behind that id must be a
   * DensitySeekBar or a subclass of it.
   */
  @androidx.annotation.NonNull
  public final DensitySeekBar densitySeekBar;

  @androidx.annotation.NonNull
  public final TextView textTitle;

  @androidx.annotation.NonNull
  public final TextView textSubtitle;

  @androidx.annotation.NonNull
  public final TextView textSize;

  /**
   * Filled from the press_bold id as a PressView, like pressPrint further down. These two are the
   * only fields of that type.
   */
  @androidx.annotation.NonNull
  public final PressView pressBold;

  @androidx.annotation.NonNull
  public final TextView textAlign;

  @androidx.annotation.NonNull
  public final TextView textWidth;

  @androidx.annotation.NonNull
  public final TextView textHeight;

  @androidx.annotation.NonNull
  public final TextView textSpacing;

  @androidx.annotation.NonNull
  public final TextView textRotate;

  @androidx.annotation.NonNull
  public final TextView textColor;

  @androidx.annotation.NonNull
  public final TextView textFont;

  @androidx.annotation.NonNull
  public final TextView textStroke;

  @androidx.annotation.NonNull
  public final TextView textShadow;

  @androidx.annotation.NonNull
  public final TextView textOpacity;

  @androidx.annotation.NonNull
  public final PressView pressPrint;

  @androidx.annotation.NonNull
  public final TextView textCaption;

  /**
   * Stores each argument in the field of the same name and does nothing else: no checks, no
   * listeners, no copies. bind is the only caller shown, and it passes exactly one view for each
   * parameter in this order. A direct caller must keep that order, because most parameters share a
   * type and a swap would still compile.
   */
  public LabelItemBinding(@androidx.annotation.NonNull final FrameLayout rootFrame,
      @androidx.annotation.NonNull final CheckBox checkBox, @androidx.annotation.NonNull final EditText editText,
      @androidx.annotation.NonNull final ImageView imageTop, @androidx.annotation.NonNull final ImageView imageBottom,
      @androidx.annotation.NonNull final ImageView imageStart, @androidx.annotation.NonNull final ImageView imageEnd,
      @androidx.annotation.NonNull final ImageView imageDelete, @androidx.annotation.NonNull final ImageView imageEdit,
      @androidx.annotation.NonNull final ImageView imageCopy, @androidx.annotation.NonNull final ImageView imageRotate,
      @androidx.annotation.NonNull final ImageView imageAlign, @androidx.annotation.NonNull final ImageView imageZoomIn,
      @androidx.annotation.NonNull final ImageView imageZoomOut, @androidx.annotation.NonNull final ImageView imageLock,
      @androidx.annotation.NonNull final FrameLayout frameContent, @androidx.annotation.NonNull final ConstraintLayout constraintPanel,
      @androidx.annotation.NonNull final LinearLayout linearTools, @androidx.annotation.NonNull final RelativeLayout relativeCanvas,
      @androidx.annotation.NonNull final LinearLayout linearSide, @androidx.annotation.NonNull final ConstraintLayout constraintBottom,
      @androidx.annotation.NonNull final ConstraintLayout constraintTop, @androidx.annotation.NonNull final LinearLayout linearRow,
      @androidx.annotation.NonNull final LinearLayout linearColumn, @androidx.annotation.NonNull final LinearLayout linearGroup,
      @androidx.annotation.NonNull final FrameLayout frameOverlay, @androidx.annotation.NonNull final LinearLayout linearPreview,
      @androidx.annotation.NonNull final FrameLayout frameSheet, @androidx.annotation.NonNull final LinearLayout linearFooter,
      @androidx.annotation.NonNull final LinearLayout linearHeader, @androidx.annotation.NonNull final LinearLayout linearMenu,
      @androidx.annotation.NonNull final RelativeLayout relativeBar, @androidx.annotation.NonNull final LinearLayout linearPalette,
      @androidx.annotation.NonNull final FrameLayout frameStatus, @androidx.annotation.NonNull final FrameLayout frameRuler,
      @androidx.annotation.NonNull final LinearLayout linearSpacing, @androidx.annotation.NonNull final DensitySeekBar densitySeekBar,
      @androidx.annotation.NonNull final TextView textTitle, @androidx.annotation.NonNull final TextView textSubtitle,
      @androidx.annotation.NonNull final TextView textSize, @androidx.annotation.NonNull final PressView pressBold,
      @androidx.annotation.NonNull final TextView textAlign, @androidx.annotation.NonNull final TextView textWidth,
      @androidx.annotation.NonNull final TextView textHeight, @androidx.annotation.NonNull final TextView textSpacing,
      @androidx.annotation.NonNull final TextView textRotate, @androidx.annotation.NonNull final TextView textColor,
      @androidx.annotation.NonNull final TextView textFont, @androidx.annotation.NonNull final TextView textStroke,
      @androidx.annotation.NonNull final TextView textShadow, @androidx.annotation.NonNull final TextView textOpacity,
      @androidx.annotation.NonNull final PressView pressPrint, @androidx.annotation.NonNull final TextView textCaption) {
    // The assignments run in parameter order and have no side effects, so their order does not
    // matter. A new view needs a field, a parameter, an assignment here and a lookup in bind.
    this.rootFrame = rootFrame;
    this.checkBox = checkBox;
    this.editText = editText;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.imageDelete = imageDelete;
    this.imageEdit = imageEdit;
    this.imageCopy = imageCopy;
    this.imageRotate = imageRotate;
    this.imageAlign = imageAlign;
    this.imageZoomIn = imageZoomIn;
    this.imageZoomOut = imageZoomOut;
    this.imageLock = imageLock;
    this.frameContent = frameContent;
    this.constraintPanel = constraintPanel;
    this.linearTools = linearTools;
    this.relativeCanvas = relativeCanvas;
    this.linearSide = linearSide;
    this.constraintBottom = constraintBottom;
    this.constraintTop = constraintTop;
    this.linearRow = linearRow;
    this.linearColumn = linearColumn;
    this.linearGroup = linearGroup;
    this.frameOverlay = frameOverlay;
    this.linearPreview = linearPreview;
    this.frameSheet = frameSheet;
    this.linearFooter = linearFooter;
    this.linearHeader = linearHeader;
    this.linearMenu = linearMenu;
    this.relativeBar = relativeBar;
    this.linearPalette = linearPalette;
    this.frameStatus = frameStatus;
    this.frameRuler = frameRuler;
    this.linearSpacing = linearSpacing;
    this.densitySeekBar = densitySeekBar;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textSize = textSize;
    this.pressBold = pressBold;
    this.textAlign = textAlign;
    this.textWidth = textWidth;
    this.textHeight = textHeight;
    this.textSpacing = textSpacing;
    this.textRotate = textRotate;
    this.textColor = textColor;
    this.textFont = textFont;
    this.textStroke = textStroke;
    this.textShadow = textShadow;
    this.textOpacity = textOpacity;
    this.pressPrint = pressPrint;
    this.textCaption = textCaption;
  }

  /**
   * Satisfies ViewBinding by returning the stored root rather than looking it up again. The return
   * type is narrowed to FrameLayout, which matches the cast in bind.
   */
  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The layout's root then gets no layout
   * params from a parent, and the caller must add getRoot() to a container itself.
   */
  @androidx.annotation.NonNull
  public static LabelItemBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it if asked, then binds it. With attachToParent true, parent
   * must be non-null, because addView is called on it directly. With false, parent may be null or
   * not and is used only during inflation.
   */
  @androidx.annotation.NonNull
  public static LabelItemBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater,
      @androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passes false so the inflater never attaches the tree itself. The parent still supplies
    // layout params for the root, and attaching is left to the step below, which runs only when
    // the caller asks.
    final View root = inflater.inflate(R.layout.activity_excel_edit_label, parent, false);
    // Attaching happens before bind, so when bind fails on a missing view, the root has already
    // been added to the parent and stays there while the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the root returned by the inflater, not the parent. The lookups therefore stay inside
    // the new tree even when it was added to a parent with other children.
    return bind(root);
  }

  /**
   * Looks up every required view below rootView in a fixed order and builds the binding only when
   * all are found. The first missing id ends the search, and the method throws without creating an
   * instance. It also casts rootView to FrameLayout, so a different root type fails with
   * ClassCastException.
   */
  @androidx.annotation.NonNull
  public static LabelItemBinding bind(@androidx.annotation.NonNull final View rootView) {
    // Always holds the id of the lookup in progress. When a lookup fails, the handler after the
    // block uses it to name the missing view.
    int id;
    // A labelled block with breaks stands in for a flag or a nested if chain. Any break jumps
    // straight past the return to the error code after the block, and the return is reached only
    // by falling through every check.
    missingId: {
      // Each step follows the same pattern: set id, look it up, break on null. Lookups run in
      // field order, so the first absent id stops the search and no later id is checked.
      id = R.id.check_box;
      // findChildViewById searches the descendants of rootView and does not match rootView's own
      // id. The result is cast to the declared type, so a view of the wrong class under a required
      // id fails with ClassCastException, not the missing-view error.
      final CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        // Leaves the block with id still set to check_box. The error message then names check_box,
        // even if other views are missing as well.
        break missingId;
      }
      id = R.id.edit_text;
      final EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.image_top;
      final ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }
      id = R.id.image_bottom;
      final ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }
      id = R.id.image_start;
      final ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }
      id = R.id.image_end;
      final ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }
      id = R.id.image_delete;
      final ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }
      id = R.id.image_edit;
      final ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }
      id = R.id.image_copy;
      final ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
        break missingId;
      }
      id = R.id.image_rotate;
      final ImageView imageRotate = ViewBindings.findChildViewById(rootView, id);
      if (imageRotate == null) {
        break missingId;
      }
      id = R.id.image_align;
      final ImageView imageAlign = ViewBindings.findChildViewById(rootView, id);
      if (imageAlign == null) {
        break missingId;
      }
      id = R.id.image_zoom_in;
      final ImageView imageZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imageZoomIn == null) {
        break missingId;
      }
      id = R.id.image_zoom_out;
      final ImageView imageZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (imageZoomOut == null) {
        break missingId;
      }
      id = R.id.image_lock;
      final ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }
      id = R.id.frame_content;
      final FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }
      id = R.id.constraint_panel;
      final ConstraintLayout constraintPanel = ViewBindings.findChildViewById(rootView, id);
      if (constraintPanel == null) {
        break missingId;
      }
      id = R.id.linear_tools;
      final LinearLayout linearTools = ViewBindings.findChildViewById(rootView, id);
      if (linearTools == null) {
        break missingId;
      }
      id = R.id.relative_canvas;
      final RelativeLayout relativeCanvas = ViewBindings.findChildViewById(rootView, id);
      if (relativeCanvas == null) {
        break missingId;
      }
      id = R.id.linear_side;
      final LinearLayout linearSide = ViewBindings.findChildViewById(rootView, id);
      if (linearSide == null) {
        break missingId;
      }
      id = R.id.constraint_bottom;
      final ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintBottom == null) {
        break missingId;
      }
      id = R.id.constraint_top;
      final ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintTop == null) {
        break missingId;
      }
      id = R.id.linear_row;
      final LinearLayout linearRow = ViewBindings.findChildViewById(rootView, id);
      if (linearRow == null) {
        break missingId;
      }
      id = R.id.linear_column;
      final LinearLayout linearColumn = ViewBindings.findChildViewById(rootView, id);
      if (linearColumn == null) {
        break missingId;
      }
      id = R.id.linear_group;
      final LinearLayout linearGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearGroup == null) {
        break missingId;
      }
      id = R.id.frame_overlay;
      final FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }
      id = R.id.linear_preview;
      final LinearLayout linearPreview = ViewBindings.findChildViewById(rootView, id);
      if (linearPreview == null) {
        break missingId;
      }
      id = R.id.frame_sheet;
      final FrameLayout frameSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameSheet == null) {
        break missingId;
      }
      id = R.id.linear_footer;
      final LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }
      id = R.id.linear_header;
      final LinearLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }
      id = R.id.linear_menu;
      final LinearLayout linearMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearMenu == null) {
        break missingId;
      }
      id = R.id.relative_bar;
      final RelativeLayout relativeBar = ViewBindings.findChildViewById(rootView, id);
      if (relativeBar == null) {
        break missingId;
      }
      id = R.id.linear_palette;
      final LinearLayout linearPalette = ViewBindings.findChildViewById(rootView, id);
      if (linearPalette == null) {
        break missingId;
      }
      id = R.id.frame_status;
      final FrameLayout frameStatus = ViewBindings.findChildViewById(rootView, id);
      if (frameStatus == null) {
        break missingId;
      }
      // This assignment comes between the frame_status and linear_spacing lookups but is not an id
      // lookup and never breaks. id keeps its value from the frame_status step until the next line
      // overwrites it.
      final FrameLayout frameRuler = (FrameLayout) rootView;
      // Lookups continue here after the cast above. A failure from this point on still reports the
      // correct id, because id is set again before each lookup.
      id = R.id.linear_spacing;
      final LinearLayout linearSpacing = ViewBindings.findChildViewById(rootView, id);
      if (linearSpacing == null) {
        break missingId;
      }
      // The lookup is typed as DensitySeekBar. If a plain SeekBar or some other view sits under
      // this id, the cast fails rather than breaking to the missing-view path.
      id = R.id.density_seek_bar;
      final DensitySeekBar densitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (densitySeekBar == null) {
        break missingId;
      }
      id = R.id.text_title;
      final TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.text_subtitle;
      final TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }
      id = R.id.text_size;
      final TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }
      // One of two PressView lookups. Like every other step, it breaks on null, so the order of
      // checks decides which missing id gets reported.
      id = R.id.press_bold;
      final PressView pressBold = ViewBindings.findChildViewById(rootView, id);
      if (pressBold == null) {
        break missingId;
      }
      id = R.id.text_align;
      final TextView textAlign = ViewBindings.findChildViewById(rootView, id);
      if (textAlign == null) {
        break missingId;
      }
      id = R.id.text_width;
      final TextView textWidth = ViewBindings.findChildViewById(rootView, id);
      if (textWidth == null) {
        break missingId;
      }
      id = R.id.text_height;
      final TextView textHeight = ViewBindings.findChildViewById(rootView, id);
      if (textHeight == null) {
        break missingId;
      }
      id = R.id.text_spacing;
      final TextView textSpacing = ViewBindings.findChildViewById(rootView, id);
      if (textSpacing == null) {
        break missingId;
      }
      id = R.id.text_rotate;
      final TextView textRotate = ViewBindings.findChildViewById(rootView, id);
      if (textRotate == null) {
        break missingId;
      }
      id = R.id.text_color;
      final TextView textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }
      id = R.id.text_font;
      final TextView textFont = ViewBindings.findChildViewById(rootView, id);
      if (textFont == null) {
        break missingId;
      }
      id = R.id.text_stroke;
      final TextView textStroke = ViewBindings.findChildViewById(rootView, id);
      if (textStroke == null) {
        break missingId;
      }
      id = R.id.text_shadow;
      final TextView textShadow = ViewBindings.findChildViewById(rootView, id);
      if (textShadow == null) {
        break missingId;
      }
      id = R.id.text_opacity;
      final TextView textOpacity = ViewBindings.findChildViewById(rootView, id);
      if (textOpacity == null) {
        break missingId;
      }
      id = R.id.press_print;
      final PressView pressPrint = ViewBindings.findChildViewById(rootView, id);
      if (pressPrint == null) {
        break missingId;
      }
      // Last lookup. Reaching the return below means every id from check_box through text_caption
      // was found under rootView.
      id = R.id.text_caption;
      final TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }
      // The arguments follow the constructor's parameter order. rootView is cast again for the
      // first argument, and the local frameRuler, which is the same view, is passed in its own
      // slot.
      return new LabelItemBinding((FrameLayout) rootView, checkBox, editText, imageTop, imageBottom,
          imageStart, imageEnd, imageDelete, imageEdit, imageCopy, imageRotate, imageAlign, imageZoomIn, imageZoomOut, imageLock, frameContent, constraintPanel, linearTools, relativeCanvas, linearSide, constraintBottom, constraintTop, linearRow, linearColumn, linearGroup, frameOverlay, linearPreview, frameSheet, linearFooter, linearHeader, linearMenu, relativeBar, linearPalette, frameStatus, frameRuler, linearSpacing, densitySeekBar, textTitle, textSubtitle, textSize, pressBold, textAlign, textWidth, textHeight, textSpacing, textRotate, textColor, textFont, textStroke, textShadow, textOpacity, pressPrint, textCaption);
    }
    // Reached only through a break. getResourceName turns the id into its full resource name,
    // giving package, type and entry. For example, if check_box is found but edit_text is not, id
    // is still R.id.edit_text and the message ends with that name. An id that has no resource
    // would make getResourceName throw its own exception instead.
    final String missingId = rootView.getResources().getResourceName(id);
    // Signals a mismatch between the inflated layout and this binding as a NullPointerException,
    // the same type a direct null field would cause. Callers catching it can still read the
    // missing id's name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
