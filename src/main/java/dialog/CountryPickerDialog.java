/*
 * Loads country calling codes and shows them as a clickable list in a dialog. show fetches from
 * AppApiService only while the list is empty; on success it fills the shared countries list,
 * refreshes the adapter and only then shows the dialog. On failure it toasts the server message
 * and the dialog stays hidden. Rows read countries directly, so the adapter and the loaded data
 * share that one list.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CountryCodeItemBinding;
import app.network.ApiCallback;

import com.auth.R;
import com.auth.ui.login.bean.CountryCodeBean;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.app.api.AppApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the country or region of a phone number. The list comes from the server
 * (getSmsCountryCodes) the first time the dialog is shown, with the caller's progress shown
 * meanwhile; a pick hands on the calling code, e.g. "86", and closes the dialog.
 */
public class CountryPickerDialog extends Dialog {

    public interface ProgressCallback {
        void onShowProgress();

        void onDismissProgress();
    }

    public interface OnCountrySelectedListener {
        void onCountrySelected(String code);
    }

    /**
     * Filled only by a successful fetch; it stays empty if the server returns null or an empty
     * list, so the next show fetches again.
     */
    public final List<CountryCodeBean> countries = new ArrayList<>();
    public ProgressCallback progressCallback;
    public OnCountrySelectedListener listener;
    public RecyclerView recyclerView;

    public CountryPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_country_picker);
        recyclerView = findViewById(R.id.country_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CountryAdapter());
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each call made while the list is empty starts a new request; the progress callback is shown
     * before it and dismissed on either outcome.
     */
    @Override
    public void show() {
        if (!countries.isEmpty()) {
            super.show();
            return;
        }
        if (progressCallback != null) progressCallback.onShowProgress();
        AppApiService.getCountryCodes().subscribe(new ApiCallback<List<CountryCodeBean>>() {
            @Override
            public void onSuccess(List<CountryCodeBean> data) {
                if (progressCallback != null) progressCallback.onDismissProgress();
                if (data != null) countries.addAll(data);
                recyclerView.getAdapter().notifyDataSetChanged();
                // The qualified super reaches Dialog.show from inside the anonymous callback; a
                // plain super here would refer to the callback's own superclass.
                CountryPickerDialog.super.show();
            }

            @Override
            public void onFail(int code, String message) {
                if (progressCallback != null) progressCallback.onDismissProgress();
                ToastUtils.showShort(message);
            }
        });
    }

    public final class CountryAdapter extends RecyclerView.Adapter<CountryHolder> {
        @Override
        public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CountryHolder(CountryCodeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(CountryHolder holder, int position) {
            CountryCodeBean bean = countries.get(position);
            holder.binding.tvCountryName.setText(bean.getName());
            // The label gets a leading plus while the value passed on is the bare code, so a row
            // labelled +86 hands "86" to the listener.
            holder.binding.tvCountryCode.setText("+" + bean.getPhoneCode());
            // The click listener captures this row's bean, so rebinding a recycled holder replaces
            // it with the new row's bean.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onCountrySelected(String.valueOf(bean.getPhoneCode()));
                // Dismisses after notifying, so a pick always closes the dialog whether or not a
                // listener is set.
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }
    }

    public static final class CountryHolder extends RecyclerView.ViewHolder {
        public final CountryCodeItemBinding binding;

        public CountryHolder(CountryCodeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
