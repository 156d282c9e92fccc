/*
 * Lists LanguageBean entries by name and marks the current one with a check; row taps report the
 * current adapter position, and the caller looks the bean up in the same list. Whether a row is
 * current rests on two sources: ActivityInitializer's saved locale decides only whether any
 * language is kept, while the currLanguage string decides which entry matches.
 */
package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ActivityInitializer;

import com.obvenex.app.R;
import com.obvenex.app.setting.bean.LanguageBean;

import java.util.List;
import java.util.Locale;

/**
 * The languages of the language screen, with a check on the one the app shows: the follow-system
 * entry (null locale) while no language is kept, else the entry whose locale reads as
 * currLanguage ("language_COUNTRY", or just "language").
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public List<LanguageBean> languages;
    public String currLanguage;
    public OnItemClickListener listener;

    public LanguageAdapter(List<LanguageBean> languages, String currLanguage) {
        this.languages = languages;
        this.currLanguage = currLanguage;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * If either locale is null, the answer is true only when both are null, so the follow-system
     * row matches only while nothing is saved and no other row matches then. Otherwise the bean's
     * locale becomes a tag compared exactly, case included: Locale("zh", "CN") gives "zh_CN",
     * Locale("en") gives "en", and a currLanguage of "en_US" would not match a plain "en" row.
     */
    public boolean isCurrent(LanguageBean bean) {
        Locale locale = bean.getLanguageLocale();
        if (locale == null || ActivityInitializer.getSavedLocale() == null) {
            return locale == null && ActivityInitializer.getSavedLocale() == null;
        }
        String tag = TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
        return tag.equals(currLanguage);
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageBean bean = languages.get(position);
        holder.name.setText(bean.getLanguageName());
        // INVISIBLE rather than GONE keeps the check's space, so names line up whether or not
        // their row is checked.
        holder.check.setVisibility(isCurrent(bean) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, since the bound position is stale after items move; taps on a
            // row with no position are ignored.
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return languages == null ? 0 : languages.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView check;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_language_name);
            check = itemView.findViewById(R.id.iv_language_check);
        }
    }
}
