/*
 * Holds one LiveData holder per home-screen data set: banners, templates, favorite state, function
 * list, paper types and template menu. Each load method gives its holder to HomeRepository, which
 * fills it. Observers subscribe through the getters, which return the same instances the loads
 * target. Because the holders are fields of a ViewModel, they outlive configuration changes, and
 * repeated loads update the same observers.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import androidx.annotation.Nullable;

import com.obvenex.app.main.bean.BannerBean;
import com.obvenex.app.main.bean.HomeFuncListBean;
import com.obvenex.app.template.bean.TemplateMenuBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.paper.bean.PaperTypeBean;

import java.util.ArrayList;
import java.util.List;

import repository.HomeRepository;

public class HomeViewModel extends ViewModel {
    /**
     * One repository per ViewModel, created with it and used for every load.
     */
    public HomeRepository repository = new HomeRepository();
    // 列表数据
    public MutableLiveData<CoreCallBackValue<List<BannerBean>>> bannersLiveData = new MutableLiveData<>();
    /**
     * Left as raw CoreCallBackValue, so observers must cast the payload themselves.
     */
    public MutableLiveData<CoreCallBackValue> templatesLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> favoriteStateLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<HomeFuncListBean>> funcListLiveData = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue<List<PaperTypeBean>>> paperTypesLiveData = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue<TemplateMenuBean>> templateMenuLiveData = new MutableLiveData<>();

    public void loadFavoriteState() {
        repository.fetchFlag(favoriteStateLiveData);
    }

    public void loadBanners() {
        repository.fetchBanners(bannersLiveData);
    }

    public void loadTemplates(String type) {
        // Callers choose only the type; the two leading arguments are fixed at 1 and 6.
        repository.fetchDrafts(1, 6, type,  templatesLiveData);
    }
    public void loadPaperTypes(@Nullable List<PaperTypeBean> lastSelList) {
        // lastSelList may be null and is passed through unchanged.
        repository.queryPaperTypes(6, lastSelList, templatesLiveData);
    }

    public void loadFuncList() {
        repository.fetchHomeFuncs(funcListLiveData);
    }

    public void loadMaterialsByPaper(String pCat, String cCat) {
        // Results for the pCat and cCat pair arrive in paperTypesLiveData, the holder that
        // getPaperTypesLiveData exposes.
        repository.fetchPaperTypesByCategory( paperTypesLiveData,  pCat, cCat);
    }

    public void loadTemplateMenu(String type) {
        repository.fetchTemplateMenu( templateMenuLiveData,  type);
    }
    public MutableLiveData<CoreCallBackValue<List<BannerBean>>> getBannersLiveData() {
        return bannersLiveData;
    }

    public MutableLiveData<CoreCallBackValue> getTemplatesLiveData() {
        return templatesLiveData;
    }

    public MutableLiveData<ArrayList<HomeFuncListBean>> getFuncListLiveData() {
        return funcListLiveData;
    }

    public MutableLiveData<CoreCallBackValue<List<PaperTypeBean>>> getPaperTypesLiveData() {
        return paperTypesLiveData;
    }

    public MutableLiveData<Boolean> getFavoriteStateLiveData() {
        return favoriteStateLiveData;
    }

    public MutableLiveData<CoreCallBackValue<TemplateMenuBean>> getTemplateMenuLiveData() {
        return templateMenuLiveData;
    }
}
