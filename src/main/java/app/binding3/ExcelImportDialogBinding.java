/*
 * Turns the excel_import_dialog layout into typed fields. inflate builds the view tree, bind looks
 * up each required TextView under the root by id and passes them to the constructor, and getRoot
 * hands back the LinearLayout, for example as a dialog's content view. bind checks the ids in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it, so a binding never holds a missing view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.excel_import_dialog: the import sources of an Excel file (local file, the apps a
 * file can be shared from, hidden until found installed), help and cancel.
 */
public final class ExcelImportDialogBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the given view to LinearLayout, so a layout whose root has
   * another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each TextView field is filled by bind from the id of the same name in snake case, for example
   * localFile from R.id.local_file and googleSheets from R.id.google_sheets.
   */
  @NonNull
  public final TextView localFile;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final TextView wechatOverseas;

  @NonNull
  public final TextView wps;

  @NonNull
  public final TextView whatsapp;

  @NonNull
  public final TextView microsoftExcel;

  @NonNull
  public final TextView googleSheets;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView cancel;

  /**
   * Stores the views without checking them. bind is the path that proves every view was found
   * before it calls this.
   */
  public ExcelImportDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView localFile,
      @NonNull TextView qq, @NonNull TextView wechat, @NonNull TextView wechatOverseas,
      @NonNull TextView wps, @NonNull TextView whatsapp, @NonNull TextView microsoftExcel,
      @NonNull TextView googleSheets, @NonNull TextView help, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.localFile = localFile;
    this.qq = qq;
    this.wechat = wechat;
    this.wechatOverseas = wechatOverseas;
    this.wps = wps;
    this.whatsapp = whatsapp;
    this.microsoftExcel = microsoftExcel;
    this.googleSheets = googleSheets;
    this.help = help;
    this.cancel = cancel;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no LayoutParams generated from a parent, and nothing is
   * attached.
   */
  @NonNull
  public static ExcelImportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcelImportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand. Inflating with attach set to true
    // would return the parent instead of the layout's own root, and bind could not cast that. A
    // true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.excel_import_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcelImportDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the same error path through break. id is set
    // before each lookup, so on that path it still holds the id that was missing.
    missingId: {
      id = R.id.local_file;
      TextView localFile = ViewBindings.findChildViewById(rootView, id);
      if (localFile == null) {
        break missingId;
      }
      id = R.id.qq;
      TextView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }
      id = R.id.wechat;
      TextView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }
      id = R.id.wechat_overseas;
      TextView wechatOverseas = ViewBindings.findChildViewById(rootView, id);
      if (wechatOverseas == null) {
        break missingId;
      }
      id = R.id.wps;
      TextView wps = ViewBindings.findChildViewById(rootView, id);
      if (wps == null) {
        break missingId;
      }
      id = R.id.whatsapp;
      TextView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }
      id = R.id.microsoft_excel;
      TextView microsoftExcel = ViewBindings.findChildViewById(rootView, id);
      if (microsoftExcel == null) {
        break missingId;
      }
      id = R.id.google_sheets;
      TextView googleSheets = ViewBindings.findChildViewById(rootView, id);
      if (googleSheets == null) {
        break missingId;
      }
      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      // Reached only when all ten lookups returned a view.
      return new ExcelImportDialogBinding((LinearLayout) rootView, localFile, qq, wechat,
          wechatOverseas, wps, whatsapp, microsoftExcel, googleSheets, help, cancel);
    }
    // getResourceName turns the numeric id into the resource's full name, so the message shows the
    // id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
