/*
 * Lists the selectable app languages and applies the one the user taps. The list is built once in
 * initView; its first entry has a null locale and stands for following the system. A tap saves the
 * choice and resets the printer connection. It then either follows the system language or logs an
 * analytics event and switches to the chosen locale.
 */
package com.obvenex.app.setting;

import adapter.LanguageAdapter;

import app.binding3.TitleListBinding;
import app.ui.ViewClicks;
import app.support.ActivityInitializer;
import router.Router;
import tracking.EventTracker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.app.setting.bean.LanguageBean;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.printer.PrinterManager;

import dev.utils.DevUtils;
import dev.utils.app.ResourceUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@Route(path = "/app/language")
public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    public TitleListBinding binding;
    public List<LanguageBean> languages;

    @Override
    public View viewBinding() {
        binding = TitleListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The saved language is passed to the adapter together with the list.
        String currLanguage = ActivityInitializer.getLanguage();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(DevUtils.j()));
        languages = buildLanguages();
        LanguageAdapter languageAdapter = new LanguageAdapter(languages, currLanguage);
        languageAdapter.setOnItemClickListener(index -> {
            // The follow-system entry saves a null name and every other entry saves its display
            // name, so the stored name is null exactly when the null-locale entry is picked.
            ActivityInitializer.saveLanguageName(languages.get(index).getLanguageLocale() == null ? null : languages.get(index).getLanguageName());
            // The printer connection is reset before the new language is applied, for both
            // branches.
            PrinterManager.INSTANCE.resetConnection();
            if (languages.get(index).getLanguageLocale() == null) {
                ActivityInitializer.followSystem(true);
            } else {
                // The event records the entry's code string, for example de_DE for Deutsch.
                EventTracker.logEventWithParam("MineLanguage", "Language", languages.get(index).getLanguageLocaleString());
                ActivityInitializer.changeLocale(languages.get(index).getLanguageLocale(), true);
            }
        });
        binding.recyclerView.setAdapter(languageAdapter);

    }

    /**
     * The tap listener receives indexes into this list, so the order here is the order the adapter
     * shows. The first entry is the only one with a null locale.
     */
    public final List<LanguageBean> buildLanguages() {
        // Arrays.asList gives a fixed-size list, so entries cannot be added or removed later. Each
        // locale is built from language and country, like Locale.US, so its resources match.
        List<LanguageBean> languageBeans = Arrays.asList(
                new LanguageBean(ResourceUtils.getString(R.string.follow_system), null, "VALUE_FOLLOW_SYSTEM"),
                new LanguageBean("简体中文", Locale.SIMPLIFIED_CHINESE, "zh_CN"),
                new LanguageBean("繁体中文", Locale.TRADITIONAL_CHINESE, "zh_TW"),
                new LanguageBean("English", Locale.US, "en_US"),
                new LanguageBean("日本語", Locale.JAPANESE, "ja_JP"),
                new LanguageBean("한국어", Locale.KOREAN, "ko_KR"),
                new LanguageBean("Русский", new Locale("ru", "RU"), "ru_RU"),
                new LanguageBean("Français", new Locale("fr", "FR"), "fr_FR"),
                new LanguageBean("Español (Europa)", new Locale("es", "ES"), "es_ES"),
                new LanguageBean("Español (América Latina)", new Locale("es", "LA"), "es_LA"),
                new LanguageBean("بالعربية", new Locale("ar", "AE"), "ar_AE"),
                new LanguageBean("Deutsch", new Locale("de", "DE"), "de_DE"),
                new LanguageBean("Italiano", new Locale("it", "IT"), "it_IT"),
                new LanguageBean("Português", new Locale("pt", "PT"), "pt_PT"),
                new LanguageBean("ภาษาไทย", new Locale("th", "TH"), "th_TH"),
                new LanguageBean("Tiếng Việt", new Locale("vi", "VI"), "vi_VI"),
                new LanguageBean("Suomi", new Locale("fi", "FI"), "fi_FI"),
                new LanguageBean("Polski", new Locale("pl", "PL"), "pl_PL"),
                new LanguageBean("Nederlands", new Locale("nl", "NL"), "nl_NL"),
                new LanguageBean("বাংলা", new Locale("bn", "BD"), "bn_BD")
        );
        return languageBeans;
    }


    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this, binding.title.getLeftView());
    }

    @Override
    public void onClick(View v) {
        // The left title view closes the screen. The email and phone ids open the same update page
        // with a different INTENT_TYPE, and each logs its own event first.
        int i = v.getId();
        if (i == R.id.title_left) {
            finish();
        } else if (i == R.id.emailView) {
            EventTracker.logEvent("MineSetBindEmail");
            Router.build("/auth/update_mobile_email")
                    .withString("INTENT_TYPE", "TYPE_EMAIL")
                    .navigation();
        } else if (i == R.id.mobileView) {
            EventTracker.logEvent("MineSetBindPhone");
            Router.build("/auth/update_mobile_email")
                    .withString("INTENT_TYPE", "TYPE_PHONE")
                    .navigation();
        } else if (i == R.id.frameLayout) {
            EventTracker.logEvent("MineSetBindThirdParty");
            Router.navigate("/auth/three_part");
        } else if (i == R.id.cancellationFrameLayout) {
            Router.navigate("/app/account_cancellation");

        }
    }


}
