package app.viewmodel;

import androidx.lifecycle.J_2;
import androidx.lifecycle.w_2;

import androidx.annotation.Nullable;

import com.obvenex.app.main.bean.BannerBean;
import com.obvenex.app.main.bean.HomeFuncListBean;
import com.obvenex.app.template.bean.TemplateMenuBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.paper.bean.PaperTypeBean;

import java.util.ArrayList;
import java.util.List;

import repository.HomeRepository;

/**
 * Each load method passes one of these LiveData fields to the repository, and the getter exposes
 * that same instance.
 */
public class HomeViewModel extends J_2 {
    public HomeRepository repository = new HomeRepository();
    // 列表数据
    public w_2<CoreCallBackValue<List<BannerBean>>> bannersLiveData = new w_2<>();
    /**
     * Declared with a raw CoreCallBackValue because both loadTemplates and loadPaperTypes post
     * into it. Observers must tell the payloads apart.
     */
    public w_2<CoreCallBackValue> templatesLiveData = new w_2<>();
    /**
     * Holds a plain Boolean rather than a CoreCallBackValue wrapper.
     */
    public w_2<Boolean> favoriteStateLiveData = new w_2<>();
    public w_2<ArrayList<HomeFuncListBean>> funcListLiveData = new w_2<>();
    public w_2<CoreCallBackValue<List<PaperTypeBean>>> paperTypesLiveData = new w_2<>();
    public w_2<CoreCallBackValue<TemplateMenuBean>> templateMenuLiveData = new w_2<>();

    public void loadFavoriteState() {
        repository.fetchFlag(favoriteStateLiveData);
    }

    public void loadBanners() {
        repository.fetchBanners(bannersLiveData);
    }

    public void loadTemplates(String type) {
        repository.fetchDrafts(1, 6, type,  templatesLiveData);
    }
    public void loadPaperTypes(@Nullable List<PaperTypeBean> lastSelList) {
        // Posts into templatesLiveData, not paperTypesLiveData. paperTypesLiveData is filled only
        // by loadMaterialsByPaper.
        repository.queryPaperTypes(6, lastSelList, templatesLiveData);
    }

    public void loadFuncList() {
        repository.fetchHomeFuncs(funcListLiveData);
    }

    public void loadMaterialsByPaper(String pCat, String cCat) {
        // Here the LiveData comes first, followed by the parent and child category strings.
        repository.fetchPaperTypesByCategory( paperTypesLiveData,  pCat, cCat);
    }

    public void loadTemplateMenu(String type) {
        repository.fetchTemplateMenu( templateMenuLiveData,  type);
    }
    public w_2<CoreCallBackValue<List<BannerBean>>> getBannersLiveData() {
        return bannersLiveData;
    }

    public w_2<CoreCallBackValue> getTemplatesLiveData() {
        return templatesLiveData;
    }

    public w_2<ArrayList<HomeFuncListBean>> getFuncListLiveData() {
        return funcListLiveData;
    }

    public w_2<CoreCallBackValue<List<PaperTypeBean>>> getPaperTypesLiveData() {
        return paperTypesLiveData;
    }

    public w_2<Boolean> getFavoriteStateLiveData() {
        return favoriteStateLiveData;
    }

    public w_2<CoreCallBackValue<TemplateMenuBean>> getTemplateMenuLiveData() {
        return templateMenuLiveData;
    }
}
