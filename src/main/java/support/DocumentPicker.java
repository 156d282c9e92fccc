/*
 * Builds the intent that opens the system document picker, limited to Excel and CSV types.
 */
package support;

import android.content.Intent;

/** Intents of the system document picker. */
public class DocumentPicker {

    /** Opens one Excel (xls, xlsx) or CSV file. */
    public static Intent createOpenDocumentIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type lets the picker take several types at once; EXTRA_MIME_TYPES then
        // narrows the choice to the four listed below.
        intent.setType("*/*");
        // CSV is listed under both of its common MIME types, since a provider may report either
        // one.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/csv",
                "text/comma-separated-values"});
        return intent;
    }
}
